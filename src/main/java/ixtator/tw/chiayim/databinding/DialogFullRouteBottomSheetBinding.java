/*
 * Binds dialog_full_route_bottom_sheet, whose ConstraintLayout root holds four buttons, a
 * LinearLayout and a name text. The inflate overloads create the layout and pass its root to bind.
 * bind resolves the six children in a fixed order, then either returns an instance wrapping them
 * or throws a NullPointerException naming the first absent id. Instances hold final references and
 * add no behavior beyond lookup.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class DialogFullRouteBottomSheetBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFavorite;

  @NonNull
  public final Button btnNavigation;

  @NonNull
  public final Button btnPointInfo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView txtName;

  private DialogFullRouteBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnFavorite, @NonNull Button btnNavigation,
      @NonNull Button btnPointInfo, @NonNull LinearLayout linearLayout, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFavorite = btnFavorite;
    this.btnNavigation = btnNavigation;
    this.btnPointInfo = btnPointInfo;
    this.linearLayout = linearLayout;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullRouteBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullRouteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_full_route_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullRouteBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A break from this block skips the return and leaves id set to the lookup that found nothing.
    // For example, a missing btnNavigation stops the checks before btnPointInfo, linearLayout and
    // txtName.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      Button btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnNavigation;
      Button btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btnPointInfo;
      Button btnPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPointInfo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new DialogFullRouteBottomSheetBinding((ConstraintLayout) rootView, btnCancel,
          btnFavorite, btnNavigation, btnPointInfo, linearLayout, txtName);
    }
    // Reached only after a break; the resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
