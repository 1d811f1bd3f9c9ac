/*
 * Holds typed references to the views of the activity_favourite layout, whose root is a
 * RelativeLayout. The inflate methods build the tree and hand its root to bind; bind collects the
 * root plus nine children, looked up by ID in a fixed order. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID, and no binding is created. getRoot and
 * activityFavourite return the same root object.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ixtator.tw.chiayim.R;

public final class ActivityFavouriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout activityFavourite;

  @NonNull
  public final MaterialButton btnGoMap;

  @NonNull
  public final ImageView imageF1;

  @NonNull
  public final ImageView imageReturn2;

  @NonNull
  public final ImageView imageSwitchMusic;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final ListView lvFavourite;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, after every child has been checked for null. The
   * parameters must stay in the same order as the call in bind.
   */
  private ActivityFavouriteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityFavourite, @NonNull MaterialButton btnGoMap,
      @NonNull ImageView imageF1, @NonNull ImageView imageReturn2,
      @NonNull ImageView imageSwitchMusic, @NonNull View line, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llMusic, @NonNull ListView lvFavourite, @NonNull TextView textView) {
    this.rootView = rootView;
    this.activityFavourite = activityFavourite;
    this.btnGoMap = btnGoMap;
    this.imageF1 = imageF1;
    this.imageReturn2 = imageReturn2;
    this.imageSwitchMusic = imageSwitchMusic;
    this.line = line;
    this.llEmpty = llEmpty;
    this.llMusic = llMusic;
    this.lvFavourite = lvFavourite;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. When attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups start at btn_go_map, so if both it and textView are absent, the message names
    // btn_go_map.
    missingId: {
      // findChildViewById searches only below the root, so the root is taken by a cast instead. A
      // root that is not a RelativeLayout throws ClassCastException here, before any child lookup.
      RelativeLayout activityFavourite = (RelativeLayout) rootView;

      id = R.id.btn_go_map;
      MaterialButton btnGoMap = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMap == null) {
        break missingId;
      }

      id = R.id.image_f1;
      ImageView imageF1 = ViewBindings.findChildViewById(rootView, id);
      if (imageF1 == null) {
        break missingId;
      }

      id = R.id.image_return2;
      ImageView imageReturn2 = ViewBindings.findChildViewById(rootView, id);
      if (imageReturn2 == null) {
        break missingId;
      }

      id = R.id.image_switch_music;
      ImageView imageSwitchMusic = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchMusic == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as a plain View, so a view of any type with this ID satisfies the check.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llMusic;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.lv_Favourite;
      ListView lvFavourite = ViewBindings.findChildViewById(rootView, id);
      if (lvFavourite == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityFavouriteBinding((RelativeLayout) rootView, activityFavourite, btnGoMap,
          imageF1, imageReturn2, imageSwitchMusic, line, llEmpty, llMusic, lvFavourite, textView);
    }
    // id still holds the ID whose lookup returned null, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
