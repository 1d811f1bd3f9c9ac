/*
 * Ties the views of the activity_full_route_item layout to typed fields; the layout has a
 * LinearLayout root holding two ImageViews and three TextViews. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each child by id and calls the private
 * constructor only when all five exist; otherwise it throws. Callers reach the children through
 * the public final fields and the whole tree through getRoot.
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

public final class ActivityFullRouteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtRouteTitle;

  @NonNull
  public final TextView txtTime;

  private ActivityFullRouteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCar,
      @NonNull ImageView imgCircle, @NonNull TextView txtNumber, @NonNull TextView txtRouteTitle,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.imgCar = imgCar;
    this.imgCircle = imgCircle;
    this.txtNumber = txtNumber;
    this.txtRouteTitle = txtRouteTitle;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a parent and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it while
    // still returning the layout's own root, which bind needs. Attaching by hand afterwards keeps
    // that root as the result. When attachToParent is true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_full_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullRouteItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing one, so if imgCircle and
      // txtTime were both absent only imgCircle would be named.
      id = R.id.imgCar;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.imgCircle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast holds only if the root is a LinearLayout; any other root throws
      // ClassCastException here, after all children were found.
      return new ActivityFullRouteItemBinding((LinearLayout) rootView, imgCar, imgCircle, txtNumber,
          txtRouteTitle, txtTime);
    }
    // getResourceName gives the package:type/entry form, so a missing txtTime yields a message
    // ending in ":id/txtTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
