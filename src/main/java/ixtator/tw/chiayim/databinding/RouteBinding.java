/*
 * Gives a LinearLayout root and three children found by id, a CheckBox, an ImageView and a
 * TextView, as final fields. inflate inflates R.layout.route and passes the root to bind. bind
 * looks up ch_route, image_color and tv_tat in that order and returns the instance only if all
 * three exist. Otherwise it throws naming the first absent id.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

/**
 * A view binding class for the layout file {@code route.xml}.
 *
 * <p>This class contains references to views that have IDs in {@code route.xml}. It
 * also contains helpful inflation methods.
 */
public final class RouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chRoute;

  @NonNull
  public final ImageView imageColor;

  @NonNull
  public final TextView tvTat;

  /**
   * Fields are assigned once here and are final, so a binding keeps the views found at bind time
   * even if the tree changes later.
   */
  private RouteBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chRoute,
      @NonNull ImageView imageColor, @NonNull TextView tvTat) {
    this.rootView = rootView;
    this.chRoute = chRoute;
    this.imageColor = imageColor;
    this.tvTat = tvTat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends only its layout parameters. The view is attached below when requested, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ch_route;
      CheckBox chRoute = ViewBindings.findChildViewById(rootView, id);
      if (chRoute == null) {
        break missingId;
      }

      id = R.id.image_color;
      ImageView imageColor = ViewBindings.findChildViewById(rootView, id);
      if (imageColor == null) {
        break missingId;
      }

      id = R.id.tv_tat;
      TextView tvTat = ViewBindings.findChildViewById(rootView, id);
      if (tvTat == null) {
        break missingId;
      }

      return new RouteBinding((LinearLayout) rootView, chRoute, imageColor, tvTat);
    }
    // Reached only through a break, with id holding the failed lookup: for example image_color
    // when ch_route was found but the ImageView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
