/*
 * Holds the views of the layout2 layout: a LinearLayout root and two TextViews. Both inflate
 * overloads inflate the layout without attaching it, add the root to the parent only when asked,
 * and then hand the root to bind. bind looks up each child by its ID and builds the binding, so
 * bind is the one place where a layout missing a view is caught.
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

/**
 * A view binding class for the layout file {@code layout2.xml}.
 *
 * <p>This class contains references to views that have IDs in {@code layout2.xml}. It
 * also contains helpful inflation methods.
 */
public final class Layout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTav;

  @NonNull
  public final TextView tvTzxc;

  private Layout2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTav,
      @NonNull TextView tvTzxc) {
    this.rootView = rootView;
    this.tvTav = tvTav;
    this.tvTzxc = tvTzxc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout2, parent, false);
    // Inflating with attach set to false and adding the view afterwards keeps the root that is
    // returned as the layout's own view rather than the parent. If attachToParent is true and
    // parent is null, the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this labelled block while id still names that
    // view, so the exception below reports the first missing ID. The cast below requires the
    // layout's root to be a LinearLayout.
    missingId: {
      id = R.id.tv_tav;
      TextView tvTav = ViewBindings.findChildViewById(rootView, id);
      if (tvTav == null) {
        break missingId;
      }

      id = R.id.tv_tzxc;
      TextView tvTzxc = ViewBindings.findChildViewById(rootView, id);
      if (tvTzxc == null) {
        break missingId;
      }

      return new Layout2Binding((LinearLayout) rootView, tvTav, tvTzxc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
