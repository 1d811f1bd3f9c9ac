/*
 * Gives typed access to the image view and two text views of the expendlist_group layout and to
 * its LinearLayout root. inflate builds the tree and calls bind. bind finds each id and alone
 * calls the private constructor, so an instance exists only when all three views are present.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ExpendlistGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView tvNewstime;

  @NonNull
  public final TextView tvTitle;

  private ExpendlistGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTitle,
      @NonNull TextView tvNewstime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageTitle = imageTitle;
    this.tvNewstime = tvNewstime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpendlistGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpendlistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed for layout params only. Attaching is left to the addView call,
    // so the view passed to bind is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.expendlist_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpendlistGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.tv_newstime;
      TextView tvNewstime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewstime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException after the three lookups succeed.
      return new ExpendlistGroupBinding((LinearLayout) rootView, imageTitle, tvNewstime, tvTitle);
    }
    // id still holds the value set just before the failing lookup. For example, it is
    // R.id.tv_newstime when image_title exists but tv_newstime does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
