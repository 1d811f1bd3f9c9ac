/*
 * Gives typed access to the image view and two text views of the info_window_stay_node layout and
 * to its LinearLayout root. inflate builds the tree and passes it to bind, which finds
 * btn_schTime, txt_caption and txt_sTime in that order. It constructs the binding only when all
 * three exist.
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

public final class InfoWindowStayNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSchTime;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtSTime;

  private InfoWindowStayNodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSchTime,
      @NonNull TextView txtCaption, @NonNull TextView txtSTime) {
    this.rootView = rootView;
    this.btnSchTime = btnSchTime;
    this.txtCaption = txtCaption;
    this.txtSTime = txtSTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowStayNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container and the
    // returned view is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowStayNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_window_stay_node, parent, false);
    if (attachToParent) {
      // Runs after inflating, so the root view, not parent, reaches bind. A null parent with
      // attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowStayNodeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_schTime;
      ImageView btnSchTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSchTime == null) {
        break missingId;
      }

      id = R.id.txt_caption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txt_sTime;
      TextView txtSTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSTime == null) {
        break missingId;
      }

      return new InfoWindowStayNodeBinding((LinearLayout) rootView, btnSchTime, txtCaption,
          txtSTime);
    }
    // The first absent id stops the lookups. With txt_caption and txt_sTime both missing, the
    // message names txt_caption through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
