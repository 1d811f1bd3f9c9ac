/*
 * Binds the bounce layout, a LinearLayout root with nine TextViews, to public final fields. Both
 * inflate overloads create the root with LayoutInflater and hand it to bind, which resolves the
 * nine ids one after another. If any id has no matching descendant, bind stops and throws a
 * NullPointerException naming that id. Otherwise each field is set once, in the private
 * constructor.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class BounceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tv10m;

  @NonNull
  public final TextView tv15m;

  @NonNull
  public final TextView tv4m;

  @NonNull
  public final TextView tv5m;

  @NonNull
  public final TextView tvMm;

  @NonNull
  public final TextView tvRm;

  @NonNull
  public final TextView tvTenm;

  /**
   * Only bind calls this, and only after all nine views were found.
   */
  private BounceBinding(@NonNull LinearLayout rootView, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView tv10m, @NonNull TextView tv15m,
      @NonNull TextView tv4m, @NonNull TextView tv5m, @NonNull TextView tvMm, @NonNull TextView tvRm,
      @NonNull TextView tvTenm) {
    this.rootView = rootView;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tv10m = tv10m;
    this.tv15m = tv15m;
    this.tv4m = tv4m;
    this.tv5m = tv5m;
    this.tvMm = tvMm;
    this.tvRm = tvRm;
    this.tvTenm = tvTenm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BounceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BounceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false, so the result is the inflated root, not parent;
    // attachToParent is honoured separately below.
    View root = inflater.inflate(R.layout.bounce, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BounceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookup order is textView7, textView8, tv_10m, tv_15m, tv_4m, tv_5m, tv_mm, tv_rm, tv_tenm.
    // If tv_5m and tv_tenm are both missing, id is tv_5m when the block is left and the message
    // ends "ixtator.tw.chiayim:id/tv_5m".
    missingId: {
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_10m;
      TextView tv10m = ViewBindings.findChildViewById(rootView, id);
      if (tv10m == null) {
        break missingId;
      }

      id = R.id.tv_15m;
      TextView tv15m = ViewBindings.findChildViewById(rootView, id);
      if (tv15m == null) {
        break missingId;
      }

      id = R.id.tv_4m;
      TextView tv4m = ViewBindings.findChildViewById(rootView, id);
      if (tv4m == null) {
        break missingId;
      }

      id = R.id.tv_5m;
      TextView tv5m = ViewBindings.findChildViewById(rootView, id);
      if (tv5m == null) {
        break missingId;
      }

      id = R.id.tv_mm;
      TextView tvMm = ViewBindings.findChildViewById(rootView, id);
      if (tvMm == null) {
        break missingId;
      }

      id = R.id.tv_rm;
      TextView tvRm = ViewBindings.findChildViewById(rootView, id);
      if (tvRm == null) {
        break missingId;
      }

      id = R.id.tv_tenm;
      TextView tvTenm = ViewBindings.findChildViewById(rootView, id);
      if (tvTenm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all nine
      // children were found.
      return new BounceBinding((LinearLayout) rootView, textView7, textView8, tv10m, tv15m, tv4m,
          tv5m, tvMm, tvRm, tvTenm);
    }
    // id was last set from an R.id constant, so it names a resource that getResourceName can
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
