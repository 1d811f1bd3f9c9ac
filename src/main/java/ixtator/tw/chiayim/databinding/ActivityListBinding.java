/*
 * Binds the activity_list layout, whose RelativeLayout root holds two ImageViews, a ListView and a
 * TextView. inflate creates the tree and bind resolves each child by id, returning a binding only
 * when all four are found. The root appears twice: as the private rootView returned by getRoot and
 * as the public activityList field.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, set in bind from the root itself rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout activityList;

  @NonNull
  public final ImageView imageListReturn;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ListView lvList;

  @NonNull
  public final TextView textView;

  private ActivityListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityList, @NonNull ImageView imageListReturn,
      @NonNull ImageView imageView3, @NonNull ListView lvList, @NonNull TextView textView) {
    this.rootView = rootView;
    this.activityList = activityList;
    this.imageListReturn = imageListReturn;
    this.imageView3 = imageView3;
    this.lvList = lvList;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is done by hand afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // No lookup is made for this field. The cast runs before any child search, so a root of
      // another type throws ClassCastException even if every child exists.
      RelativeLayout activityList = (RelativeLayout) rootView;

      // Ids are checked in this order, and the first missing one is the one reported; with lv_List
      // absent and textView present, the message names lv_List.
      id = R.id.image_List_return;
      ImageView imageListReturn = ViewBindings.findChildViewById(rootView, id);
      if (imageListReturn == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.lv_List;
      ListView lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityListBinding((RelativeLayout) rootView, activityList, imageListReturn,
          imageView3, lvList, textView);
    }
    // For a missing lv_List the message ends in ":id/lv_List", because getResourceName returns the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
