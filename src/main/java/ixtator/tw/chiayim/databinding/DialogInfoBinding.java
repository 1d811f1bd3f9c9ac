/*
 * Binds dialog_info, whose LinearLayoutCompat root holds four LinearLayouts named as buttons, a
 * truck image, a Material TabLayout and seven text views. Views come from inflating the layout
 * through either inflate overload, or from calling bind on an existing root. bind resolves the
 * thirteen children one by one and wraps them, or stops at the first one missing. The result is a
 * fixed set of final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ixtator.tw.chiayim.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The four btn fields are LinearLayout containers, not Button widgets. The layout must declare
   * views assignable to LinearLayout for these ids, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout btnCarPosition;

  @NonNull
  public final LinearLayout btnFavourite;

  @NonNull
  public final LinearLayout btnMapNavigation;

  @NonNull
  public final LinearLayout btnRefresh;

  @NonNull
  public final ImageView imgTruck;

  /**
   * TabLayout comes from the Material Components library, so the tab bar in the layout must be
   * that class for the lookup in bind to succeed.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtExpectTime;

  @NonNull
  public final TextView txtRday;

  @NonNull
  public final TextView txtRefresh;

  @NonNull
  public final TextView txtRnote;

  @NonNull
  public final TextView txtRoute;

  @NonNull
  public final TextView txtTime;

  /**
   * Takes every view already resolved; private, so bind is the only way to get a populated
   * instance.
   */
  private DialogInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout btnCarPosition, @NonNull LinearLayout btnFavourite,
      @NonNull LinearLayout btnMapNavigation, @NonNull LinearLayout btnRefresh,
      @NonNull ImageView imgTruck, @NonNull TabLayout tabLayout, @NonNull TextView txtCaption,
      @NonNull TextView txtExpectTime, @NonNull TextView txtRday, @NonNull TextView txtRefresh,
      @NonNull TextView txtRnote, @NonNull TextView txtRoute, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnCarPosition = btnCarPosition;
    this.btnFavourite = btnFavourite;
    this.btnMapNavigation = btnMapNavigation;
    this.btnRefresh = btnRefresh;
    this.imgTruck = imgTruck;
    this.tabLayout = tabLayout;
    this.txtCaption = txtCaption;
    this.txtExpectTime = txtExpectTime;
    this.txtRday = txtRday;
    this.txtRefresh = txtRefresh;
    this.txtRnote = txtRnote;
    this.txtRoute = txtRoute;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching returns the layout root itself, so bind can
    // cast it. Attaching then happens through addView when asked.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups follow field order from btnCarPosition to txtTime. id is assigned before each one,
    // so the break carries the failing id out of the block.
    missingId: {
      id = R.id.btnCarPosition;
      LinearLayout btnCarPosition = ViewBindings.findChildViewById(rootView, id);
      if (btnCarPosition == null) {
        break missingId;
      }

      id = R.id.btnFavourite;
      LinearLayout btnFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.btnMapNavigation;
      LinearLayout btnMapNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnMapNavigation == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      LinearLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.imgTruck;
      ImageView imgTruck = ViewBindings.findChildViewById(rootView, id);
      if (imgTruck == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // findChildViewById returns whatever view has this id, cast to the declared type. A view of
      // another class under tabLayout would throw ClassCastException here rather than the
      // NullPointerException below.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtExpectTime;
      TextView txtExpectTime = ViewBindings.findChildViewById(rootView, id);
      if (txtExpectTime == null) {
        break missingId;
      }

      id = R.id.txtRday;
      TextView txtRday = ViewBindings.findChildViewById(rootView, id);
      if (txtRday == null) {
        break missingId;
      }

      id = R.id.txtRefresh;
      TextView txtRefresh = ViewBindings.findChildViewById(rootView, id);
      if (txtRefresh == null) {
        break missingId;
      }

      id = R.id.txtRnote;
      TextView txtRnote = ViewBindings.findChildViewById(rootView, id);
      if (txtRnote == null) {
        break missingId;
      }

      id = R.id.txtRoute;
      TextView txtRoute = ViewBindings.findChildViewById(rootView, id);
      if (txtRoute == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // All thirteen children were found. The root is cast to LinearLayoutCompat, so a root of
      // another class fails here with ClassCastException.
      return new DialogInfoBinding((LinearLayoutCompat) rootView, btnCarPosition, btnFavourite,
          btnMapNavigation, btnRefresh, imgTruck, tabLayout, txtCaption, txtExpectTime, txtRday,
          txtRefresh, txtRnote, txtRoute, txtTime);
    }
    // Example: if txtRnote alone is absent, the message ends with its full resource name, in the
    // form ixtator.tw.chiayim:id/txtRnote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
