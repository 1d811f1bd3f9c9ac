/*
 * Gives typed access to the views of the favourite layout: two image views, two nested
 * LinearLayouts, three text views and the LinearLayout root. Both inflate overloads reduce to
 * bind, which resolves each id in turn. bind is the sole caller of the private constructor, so all
 * seven public fields are non-null in any instance. A missing id ends bind with an exception
 * naming that id.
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

public final class FavouriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageHeart;

  @NonNull
  public final ImageView imageTrouble;

  /**
   * A container found by id like the other views; bind requires it even though it is a layout
   * rather than a leaf widget.
   */
  @NonNull
  public final LinearLayout liZ;

  @NonNull
  public final LinearLayout liZ2;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvROUTEID;

  private FavouriteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageHeart,
      @NonNull ImageView imageTrouble, @NonNull LinearLayout liZ, @NonNull LinearLayout liZ2,
      @NonNull TextView tvAddress, @NonNull TextView tvHour, @NonNull TextView tvROUTEID) {
    this.rootView = rootView;
    this.imageHeart = imageHeart;
    this.imageTrouble = imageTrouble;
    this.liZ = liZ;
    this.liZ2 = liZ2;
    this.tvAddress = tvAddress;
    this.tvHour = tvHour;
    this.tvROUTEID = tvROUTEID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root. Passing true would
    // return parent instead, and bind would then look up ids and cast from the wrong view.
    View root = inflater.inflate(R.layout.favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_heart;
      ImageView imageHeart = ViewBindings.findChildViewById(rootView, id);
      if (imageHeart == null) {
        break missingId;
      }

      id = R.id.image_trouble;
      ImageView imageTrouble = ViewBindings.findChildViewById(rootView, id);
      if (imageTrouble == null) {
        break missingId;
      }

      id = R.id.li_z;
      LinearLayout liZ = ViewBindings.findChildViewById(rootView, id);
      if (liZ == null) {
        break missingId;
      }

      id = R.id.li_z2;
      LinearLayout liZ2 = ViewBindings.findChildViewById(rootView, id);
      if (liZ2 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_ROUTE_ID;
      TextView tvROUTEID = ViewBindings.findChildViewById(rootView, id);
      if (tvROUTEID == null) {
        break missingId;
      }

      // The constructor receives rootView cast to LinearLayout; a different root element type
      // throws ClassCastException here.
      return new FavouriteBinding((LinearLayout) rootView, imageHeart, imageTrouble, liZ, liZ2,
          tvAddress, tvHour, tvROUTEID);
    }
    // The name comes from the id of the first lookup that returned null. For example, it is li_z2
    // when image_heart, image_trouble and li_z were all found but li_z2 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
