/*
 * Binds the carssou layout, a LinearLayout root with ten TextViews, one ImageView and three nested
 * LinearLayouts, to public final fields. inflate turns the layout into a view tree and passes its
 * root to bind, which looks up the fourteen ids in a fixed order. The binding is built only when
 * every lookup succeeds. The first failed lookup ends bind with a NullPointerException naming that
 * id, so each field of a returned binding is non-null.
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

public final class CarssouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAfternoon;

  @NonNull
  public final TextView btnMorning;

  @NonNull
  public final TextView btnNight;

  @NonNull
  public final TextView btnReturnPoint;

  @NonNull
  public final TextView btnSearchRoute;

  @NonNull
  public final TextView btnSearchRouteNew;

  @NonNull
  public final ImageView imageClasscarssou;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchNew;

  /**
   * Typed LinearLayout, so the view under switchBtn must be a LinearLayout or a subclass of it for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout switchBtn;

  @NonNull
  public final TextView tvTtime;

  @NonNull
  public final TextView windowLicenseTextviewcarssou;

  @NonNull
  public final TextView windowTimeTextView2carssou;

  @NonNull
  public final TextView windowTimeTextViewcarssou;

  /**
   * Private; bind checks all fourteen child views and the root before calling it.
   */
  private CarssouBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAfternoon,
      @NonNull TextView btnMorning, @NonNull TextView btnNight, @NonNull TextView btnReturnPoint,
      @NonNull TextView btnSearchRoute, @NonNull TextView btnSearchRouteNew,
      @NonNull ImageView imageClasscarssou, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSearchNew, @NonNull LinearLayout switchBtn,
      @NonNull TextView tvTtime, @NonNull TextView windowLicenseTextviewcarssou,
      @NonNull TextView windowTimeTextView2carssou, @NonNull TextView windowTimeTextViewcarssou) {
    this.rootView = rootView;
    this.btnAfternoon = btnAfternoon;
    this.btnMorning = btnMorning;
    this.btnNight = btnNight;
    this.btnReturnPoint = btnReturnPoint;
    this.btnSearchRoute = btnSearchRoute;
    this.btnSearchRouteNew = btnSearchRouteNew;
    this.imageClasscarssou = imageClasscarssou;
    this.llSearch = llSearch;
    this.llSearchNew = llSearchNew;
    this.switchBtn = switchBtn;
    this.tvTtime = tvTtime;
    this.windowLicenseTextviewcarssou = windowLicenseTextviewcarssou;
    this.windowTimeTextView2carssou = windowTimeTextView2carssou;
    this.windowTimeTextViewcarssou = windowTimeTextViewcarssou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarssouBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout params from the layout file are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarssouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always false here, so the inflated root is returned and passed to bind; whether to attach is
    // decided by attachToParent below.
    View root = inflater.inflate(R.layout.carssou, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarssouBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups follow the field order: the six btn ids, image_classcarssou, ll_search,
    // ll_search_new, switchBtn, tv_ttime, then the three window ids. If ll_search_new and tv_ttime
    // are both missing, id holds ll_search_new when the block is left.
    missingId: {
      id = R.id.btnAfternoon;
      // The generic result is cast to the declared type on assignment, so a view under this id
      // that is not a TextView throws ClassCastException here instead of being reported as
      // missing.
      TextView btnAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (btnAfternoon == null) {
        break missingId;
      }

      id = R.id.btnMorning;
      TextView btnMorning = ViewBindings.findChildViewById(rootView, id);
      if (btnMorning == null) {
        break missingId;
      }

      id = R.id.btnNight;
      TextView btnNight = ViewBindings.findChildViewById(rootView, id);
      if (btnNight == null) {
        break missingId;
      }

      id = R.id.btn_return_point;
      TextView btnReturnPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnPoint == null) {
        break missingId;
      }

      id = R.id.btn_search_route;
      TextView btnSearchRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchRoute == null) {
        break missingId;
      }

      id = R.id.btn_search_route_new;
      TextView btnSearchRouteNew = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchRouteNew == null) {
        break missingId;
      }

      id = R.id.image_classcarssou;
      ImageView imageClasscarssou = ViewBindings.findChildViewById(rootView, id);
      if (imageClasscarssou == null) {
        break missingId;
      }

      id = R.id.ll_search;
      // The same cast rule applies to LinearLayout: a different view type under ll_search fails
      // with ClassCastException.
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_new;
      LinearLayout llSearchNew = ViewBindings.findChildViewById(rootView, id);
      if (llSearchNew == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      LinearLayout switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tv_ttime;
      TextView tvTtime = ViewBindings.findChildViewById(rootView, id);
      if (tvTtime == null) {
        break missingId;
      }

      id = R.id.window_license_textviewcarssou;
      TextView windowLicenseTextviewcarssou = ViewBindings.findChildViewById(rootView, id);
      if (windowLicenseTextviewcarssou == null) {
        break missingId;
      }

      id = R.id.window_time_textView2carssou;
      TextView windowTimeTextView2carssou = ViewBindings.findChildViewById(rootView, id);
      if (windowTimeTextView2carssou == null) {
        break missingId;
      }

      id = R.id.window_time_textViewcarssou;
      TextView windowTimeTextViewcarssou = ViewBindings.findChildViewById(rootView, id);
      if (windowTimeTextViewcarssou == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout is reported only after all
      // fourteen children are present.
      return new CarssouBinding((LinearLayout) rootView, btnAfternoon, btnMorning, btnNight,
          btnReturnPoint, btnSearchRoute, btnSearchRouteNew, imageClasscarssou, llSearch,
          llSearchNew, switchBtn, tvTtime, windowLicenseTextviewcarssou, windowTimeTextView2carssou,
          windowTimeTextViewcarssou);
    }
    // The name reads e.g. "ixtator.tw.chiayim:id/switchBtn" when switchBtn is the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
