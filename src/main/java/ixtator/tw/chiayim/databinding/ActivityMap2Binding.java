/*
 * Holds typed references to the views of the activity_map2 layout, so callers reach them as final
 * fields instead of searching the view tree themselves. A caller either inflates the layout
 * through inflate, which hands the new tree to bind, or passes an existing tree straight to bind.
 * bind looks each id up in a fixed order, stops at the first one that is absent and throws, and
 * otherwise builds the instance through the private constructor. After that the object only holds
 * references and never looks views up again.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.osmdroid.views.MapView;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.util.CustomFrameLayout;

/**
 * Instances cannot change: every field is final, and only bind calls the constructor that sets
 * them.
 */
public final class ActivityMap2Binding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout only after every child lookup has succeeded, so a missing id is reported
   * before a wrong root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view found under its id in bind, and none can be null once
   * an instance exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final View blackBg;

  @NonNull
  public final CustomFrameLayout bottomContainer;

  @NonNull
  public final Button btn100m;

  @NonNull
  public final Button btn200m;

  @NonNull
  public final Button btn300m;

  @NonNull
  public final LinearLayout btnGps;

  @NonNull
  public final LinearLayout btnList;

  @NonNull
  public final LinearLayout btnSet;

  @NonNull
  public final ImageView btnStayNode;

  @NonNull
  public final EditText edNews3;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Guideline is a View subclass that ConstraintLayout uses only for positioning, yet both
   * guidelines are looked up and required like every other field.
   */
  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView imageF1;

  @NonNull
  public final ImageView imageHelper;

  @NonNull
  public final ImageView imageHelper2;

  @NonNull
  public final ImageView imageKeywords3;

  @NonNull
  public final ImageView imageMm1;

  @NonNull
  public final ImageView imageMm2;

  @NonNull
  public final ImageView imageReturn3;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llFabList;

  /**
   * Nothing here configures this osmdroid map; the binding only stores the reference.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout topMenuSearchPlace;

  @NonNull
  public final TextView txtCustomRange;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument; the
   * arguments must stay in the same order as the call at the end of bind, because many share a
   * type and a swapped pair would still compile.
   */
  private ActivityMap2Binding(@NonNull ConstraintLayout rootView, @NonNull View blackBg,
      @NonNull CustomFrameLayout bottomContainer, @NonNull Button btn100m, @NonNull Button btn200m,
      @NonNull Button btn300m, @NonNull LinearLayout btnGps, @NonNull LinearLayout btnList,
      @NonNull LinearLayout btnSet, @NonNull ImageView btnStayNode, @NonNull EditText edNews3,
      @NonNull FloatingActionButton fab, @NonNull Guideline guideline8,
      @NonNull Guideline guideline9, @NonNull ImageView imageF1, @NonNull ImageView imageHelper,
      @NonNull ImageView imageHelper2, @NonNull ImageView imageKeywords3,
      @NonNull ImageView imageMm1, @NonNull ImageView imageMm2, @NonNull ImageView imageReturn3,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout llFabList, @NonNull MapView map, @NonNull TextView textView,
      @NonNull LinearLayout topMenuSearchPlace, @NonNull TextView txtCustomRange) {
    this.rootView = rootView;
    this.blackBg = blackBg;
    this.bottomContainer = bottomContainer;
    this.btn100m = btn100m;
    this.btn200m = btn200m;
    this.btn300m = btn300m;
    this.btnGps = btnGps;
    this.btnList = btnList;
    this.btnSet = btnSet;
    this.btnStayNode = btnStayNode;
    this.edNews3 = edNews3;
    this.fab = fab;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.imageF1 = imageF1;
    this.imageHelper = imageHelper;
    this.imageHelper2 = imageHelper2;
    this.imageKeywords3 = imageKeywords3;
    this.imageMm1 = imageMm1;
    this.imageMm2 = imageMm2;
    this.imageReturn3 = imageReturn3;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.llFabList = llFabList;
    this.map = map;
    this.textView = textView;
    this.topMenuSearchPlace = topMenuSearchPlace;
    this.txtCustomRange = txtCustomRange;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the view to hand to
   * setContentView or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout params from the XML are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivityMap2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, because LayoutInflater
   * returns the parent instead of the new view when it attaches, and bind needs the layout's own
   * root; the parent still supplies the layout params. attachToParent true requires a non-null
   * parent, since parent.addView is called directly.
   */
  @NonNull
  public static ActivityMap2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation does not check ids; bind is where a layout that lacks a required view turns into
    // an exception.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout holding all twenty-seven child ids below,
   * each under the class of its local variable.
   */
  @NonNull
  public static ActivityMap2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // break missingId jumps past this block and skips the return; because id is set just before
    // each lookup, it then holds the first id that was not found. Example: if blackBg,
    // bottomContainer and btn_100m are found but btn_200m is not, id is R.id.btn_200m when control
    // leaves, and the exception names that entry.
    missingId: {
      id = R.id.blackBg;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id placed on the root would count as missing; the typed local forces a cast,
      // so a view found under this id but of another class throws ClassCastException instead.
      View blackBg = ViewBindings.findChildViewById(rootView, id);
      if (blackBg == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      // The layout must declare CustomFrameLayout, or a subclass of it, under bottomContainer for
      // this cast to pass.
      CustomFrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_100m;
      Button btn100m = ViewBindings.findChildViewById(rootView, id);
      if (btn100m == null) {
        break missingId;
      }

      id = R.id.btn_200m;
      Button btn200m = ViewBindings.findChildViewById(rootView, id);
      if (btn200m == null) {
        break missingId;
      }

      id = R.id.btn_300m;
      Button btn300m = ViewBindings.findChildViewById(rootView, id);
      if (btn300m == null) {
        break missingId;
      }

      id = R.id.btn_gps;
      LinearLayout btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.btn_List;
      LinearLayout btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_set;
      LinearLayout btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.btn_stay_node;
      ImageView btnStayNode = ViewBindings.findChildViewById(rootView, id);
      if (btnStayNode == null) {
        break missingId;
      }

      id = R.id.ed_news3;
      EditText edNews3 = ViewBindings.findChildViewById(rootView, id);
      if (edNews3 == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.image_f1;
      ImageView imageF1 = ViewBindings.findChildViewById(rootView, id);
      if (imageF1 == null) {
        break missingId;
      }

      id = R.id.image_helper;
      ImageView imageHelper = ViewBindings.findChildViewById(rootView, id);
      if (imageHelper == null) {
        break missingId;
      }

      id = R.id.image_helper2;
      ImageView imageHelper2 = ViewBindings.findChildViewById(rootView, id);
      if (imageHelper2 == null) {
        break missingId;
      }

      id = R.id.image_Keywords3;
      ImageView imageKeywords3 = ViewBindings.findChildViewById(rootView, id);
      if (imageKeywords3 == null) {
        break missingId;
      }

      id = R.id.image_mm1;
      ImageView imageMm1 = ViewBindings.findChildViewById(rootView, id);
      if (imageMm1 == null) {
        break missingId;
      }

      id = R.id.image_mm2;
      ImageView imageMm2 = ViewBindings.findChildViewById(rootView, id);
      if (imageMm2 == null) {
        break missingId;
      }

      id = R.id.image_return3;
      ImageView imageReturn3 = ViewBindings.findChildViewById(rootView, id);
      if (imageReturn3 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.llFabList;
      LinearLayout llFabList = ViewBindings.findChildViewById(rootView, id);
      if (llFabList == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topMenuSearchPlace;
      LinearLayout topMenuSearchPlace = ViewBindings.findChildViewById(rootView, id);
      if (topMenuSearchPlace == null) {
        break missingId;
      }

      id = R.id.txtCustomRange;
      TextView txtCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomRange == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the cast of the root to
      // ConstraintLayout happens here, at the very end.
      return new ActivityMap2Binding((ConstraintLayout) rootView, blackBg, bottomContainer, btn100m,
          btn200m, btn300m, btnGps, btnList, btnSet, btnStayNode, edNews3, fab, guideline8,
          guideline9, imageF1, imageHelper, imageHelper2, imageKeywords3, imageMm1, imageMm2,
          imageReturn3, linearLayout2, linearLayout3, llFabList, map, textView, topMenuSearchPlace,
          txtCustomRange);
    }
    // getResourceName gives the id in its package:type/entry form, so the message names the view
    // instead of a raw integer; it throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding, and only
    // the first missing id is reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
