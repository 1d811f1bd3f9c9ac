/*
 * Holds typed references to the views of the activity_download layout, so that callers do not have
 * to look them up again. The inflate methods build the view tree and pass its root to bind; a
 * caller can also call bind directly on a tree that is already inflated. bind looks up each
 * required child by ID and throws a NullPointerException naming the first ID it cannot find. The
 * fields never change after construction, and getRoot returns the top-level ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageF1;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llDownLoad;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView txtRefreshText;

  @NonNull
  public final TextView txtRoute;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null; the
   * parameter order must match the call in bind.
   */
  private ActivityDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageF1,
      @NonNull ImageView imgReturn, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout llDownLoad, @NonNull TextView textView16,
      @NonNull TextView txtRefreshText, @NonNull TextView txtRoute) {
    this.rootView = rootView;
    this.imageF1 = imageF1;
    this.imgReturn = imgReturn;
    this.linearLayout3 = linearLayout3;
    this.llDownLoad = llDownLoad;
    this.textView16 = textView16;
    this.txtRefreshText = txtRefreshText;
    this.txtRoute = txtRoute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and it is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added below, so parent only supplies layout
    // params. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in a fixed order, so if imgReturn and txtRoute are both absent, the error names
    // imgReturn's ID.
    missingId: {
      id = R.id.image_f1;
      ImageView imageF1 = ViewBindings.findChildViewById(rootView, id);
      if (imageF1 == null) {
        break missingId;
      }

      id = R.id.imgReturn;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.llDownLoad;
      LinearLayout llDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (llDownLoad == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.txtRefreshText;
      TextView txtRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (txtRefreshText == null) {
        break missingId;
      }

      id = R.id.txtRoute;
      TextView txtRoute = ViewBindings.findChildViewById(rootView, id);
      if (txtRoute == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new ActivityDownloadBinding((ConstraintLayout) rootView, imageF1, imgReturn,
          linearLayout3, llDownLoad, textView16, txtRefreshText, txtRoute);
    }
    // Only a break reaches here, so id is the ID that failed; getResourceName turns it into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
