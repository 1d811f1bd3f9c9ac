/*
 * Holds typed references to the thirteen child views of the activity_full_route layout, under a
 * ConstraintLayout root. The views include image buttons, text labels, a RecyclerView, an
 * AppCompat linear layout and a plain View. The inflate methods build the tree and pass its root
 * to bind. bind fetches each child by ID in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. Otherwise it builds an immutable instance, whose getRoot returns
 * the root.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityFullRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageF1;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgRoute;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llRefresh;

  /**
   * Typed as LinearLayoutCompat, not LinearLayout. If the view with this ID is a plain
   * LinearLayout, bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayoutCompat llRoute;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final TextView txtRefreshText;

  @NonNull
  public final TextView txtRoute;

  /**
   * Declared as a plain View, so whatever view carries this ID is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind with all thirteen views non-null. The parameter
   * order must match the call in bind, since several neighbouring parameters share a type.
   */
  private ActivityFullRouteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageF1,
      @NonNull ImageView imgRefresh, @NonNull ImageView imgReturn, @NonNull ImageView imgRoute,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout llRefresh,
      @NonNull LinearLayoutCompat llRoute, @NonNull RecyclerView rv, @NonNull TextView textView16,
      @NonNull TextView txtLoading, @NonNull TextView txtRefreshText, @NonNull TextView txtRoute,
      @NonNull View view) {
    this.rootView = rootView;
    this.imageF1 = imageF1;
    this.imgRefresh = imgRefresh;
    this.imgReturn = imgReturn;
    this.imgRoute = imgRoute;
    this.linearLayout3 = linearLayout3;
    this.llRefresh = llRefresh;
    this.llRoute = llRoute;
    this.rv = rv;
    this.textView16 = textView16;
    this.txtLoading = txtLoading;
    this.txtRefreshText = txtRefreshText;
    this.txtRoute = txtRoute;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the root gets its layout params from parent but joins it only
    // through addView below. That call requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_full_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullRouteBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups go from image_f1 to view. If rv and view are both missing, the error names rv,
    // because the block is left at the first null.
    missingId: {
      id = R.id.image_f1;
      ImageView imageF1 = ViewBindings.findChildViewById(rootView, id);
      if (imageF1 == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.imgReturn;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.imgRoute;
      ImageView imgRoute = ViewBindings.findChildViewById(rootView, id);
      if (imgRoute == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.llRefresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.llRoute;
      LinearLayoutCompat llRoute = ViewBindings.findChildViewById(rootView, id);
      if (llRoute == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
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

      // findChildViewById searches the root's children and their subtrees, not the root itself. An
      // ID that appears only on the root would therefore be reported as missing.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityFullRouteBinding((ConstraintLayout) rootView, imageF1, imgRefresh,
          imgReturn, imgRoute, linearLayout3, llRefresh, llRoute, rv, textView16, txtLoading,
          txtRefreshText, txtRoute, view);
    }
    // id is the last ID assigned before the break, and getResourceName converts it into its
    // readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
