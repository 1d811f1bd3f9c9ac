/*
 * Gives typed access to the views of the activity_map layout, whose root must be a RelativeLayout.
 * inflate builds the tree and passes it to bind; bind casts the root, then looks up seventeen
 * child ids in turn and throws on the first absent one, otherwise building the instance through
 * the private constructor. The ids btn_gps, btn_List and btn_set are typed Button here but
 * LinearLayout in ActivityMap2Binding, so each binding fits only its own layout.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.osmdroid.views.MapView;

import ixtator.tw.chiayim.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fills this field by casting the root itself rather than by a lookup, so it and getRoot
   * always return the same object.
   */
  @NonNull
  public final RelativeLayout activityMap;

  @NonNull
  public final Button btn100m;

  @NonNull
  public final Button btn200m;

  @NonNull
  public final Button btn300m;

  @NonNull
  public final Button btnGps;

  @NonNull
  public final Button btnList;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final EditText edNews3;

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
  public final ListView lvData;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView textView;

  /**
   * Receives the root twice, as rootView and as activityMap, and both are the same RelativeLayout
   * cast in bind; argument order must match the call at the end of bind.
   */
  private ActivityMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMap, @NonNull Button btn100m, @NonNull Button btn200m,
      @NonNull Button btn300m, @NonNull Button btnGps, @NonNull Button btnList,
      @NonNull Button btnSet, @NonNull EditText edNews3, @NonNull ImageView imageF1,
      @NonNull ImageView imageHelper, @NonNull ImageView imageHelper2,
      @NonNull ImageView imageKeywords3, @NonNull ImageView imageMm1, @NonNull ImageView imageMm2,
      @NonNull ImageView imageReturn3, @NonNull ListView lvData, @NonNull MapView map,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.activityMap = activityMap;
    this.btn100m = btn100m;
    this.btn200m = btn200m;
    this.btn300m = btn300m;
    this.btnGps = btnGps;
    this.btnList = btnList;
    this.btnSet = btnSet;
    this.edNews3 = edNews3;
    this.imageF1 = imageF1;
    this.imageHelper = imageHelper;
    this.imageHelper2 = imageHelper2;
    this.imageKeywords3 = imageKeywords3;
    this.imageMm1 = imageMm1;
    this.imageMm2 = imageMm2;
    this.imageReturn3 = imageReturn3;
    this.lvData = lvData;
    this.map = map;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's XML layout params are not
   * resolved against a container.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached so that the layout's own root, not the parent, reaches bind; a
   * null parent with attachToParent true fails at parent.addView.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child is present.
      RelativeLayout activityMap = (RelativeLayout) rootView;

      id = R.id.btn_100m;
      // A child found under this id but of another class, such as a LinearLayout, fails the cast
      // with ClassCastException rather than reaching the missing-view error.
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
      Button btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.btn_List;
      Button btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_set;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.ed_news3;
      EditText edNews3 = ViewBindings.findChildViewById(rootView, id);
      if (edNews3 == null) {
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

      id = R.id.lv_data;
      ListView lvData = ViewBindings.findChildViewById(rootView, id);
      if (lvData == null) {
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

      // Reached only if all seventeen lookups succeeded, so every argument is non-null.
      return new ActivityMapBinding((RelativeLayout) rootView, activityMap, btn100m, btn200m, btn300m,
          btnGps, btnList, btnSet, edNews3, imageF1, imageHelper, imageHelper2, imageKeywords3,
          imageMm1, imageMm2, imageReturn3, lvData, map, textView);
    }
    // id still holds the first id not found; for example, if every view up to image_return3 is
    // found but lv_data is missing, the message names lv_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
