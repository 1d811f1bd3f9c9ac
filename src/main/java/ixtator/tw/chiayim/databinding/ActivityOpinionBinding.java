/*
 * Binds the activity_opinion layout to final fields: a RelativeLayout root, two buttons, three
 * images and three text views. inflate builds the tree and hands it to bind, which casts the root,
 * looks each child id up in order and throws at the first absent one; only when all eight are
 * found does it call the private constructor. Callers therefore receive either a fully filled
 * binding or an exception, never a partial one.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityOpinionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private rootView, taken from the cast root in bind rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout activityOpinion;

  @NonNull
  public final Button btnO1;

  @NonNull
  public final Button btnO2;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final ImageView imageReturn;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  /**
   * The argument order must match the call at the end of bind; several parameters share a type, so
   * a swap would compile and bind views to the wrong fields.
   */
  private ActivityOpinionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityOpinion, @NonNull Button btnO1, @NonNull Button btnO2,
      @NonNull ImageView imageMenu, @NonNull ImageView imageReturn, @NonNull ImageView imageView9,
      @NonNull TextView textView, @NonNull TextView textView10, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.activityOpinion = activityOpinion;
    this.btnO1 = btnO1;
    this.btnO2 = btnO2;
    this.imageMenu = imageMenu;
    this.imageReturn = imageReturn;
    this.imageView9 = imageView9;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater returns the parent when it attaches, so the view is inflated unattached and
   * added by hand, letting bind receive the layout's own root.
   */
  @NonNull
  public static ActivityOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eight child ids in a fixed order, leaving the labeled block at the first that is absent
   * so id names it.
   */
  @NonNull
  public static ActivityOpinionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Done first, so a root that is not a RelativeLayout throws ClassCastException before any
      // lookup.
      RelativeLayout activityOpinion = (RelativeLayout) rootView;

      id = R.id.btn_o1;
      Button btnO1 = ViewBindings.findChildViewById(rootView, id);
      if (btnO1 == null) {
        break missingId;
      }

      id = R.id.btn_o2;
      Button btnO2 = ViewBindings.findChildViewById(rootView, id);
      if (btnO2 == null) {
        break missingId;
      }

      id = R.id.image_menu;
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.image_return;
      ImageView imageReturn = ViewBindings.findChildViewById(rootView, id);
      if (imageReturn == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // textView, textView10 and textView11 are three distinct ids, each checked separately; a
      // missing textView10 stops the lookups before textView11 is tried.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ActivityOpinionBinding((RelativeLayout) rootView, activityOpinion, btnO1, btnO2,
          imageMenu, imageReturn, imageView9, textView, textView10, textView11);
    }
    // Example: if btn_o1 and btn_o2 are found but image_menu is not, id is R.id.image_menu here
    // and the exception reports it by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
