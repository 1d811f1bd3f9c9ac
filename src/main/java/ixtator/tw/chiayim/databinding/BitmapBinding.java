/*
 * Binds the bitmap layout's Button, two ImageViews and two TextViews under a ConstraintLayout root
 * to public final fields. inflate inflates the layout and passes its root to bind, the one place
 * that resolves ids and builds the object. Lookups stop at the first missing view and raise an
 * exception naming it, so each field of a returned binding is non-null.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class BitmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnB1;

  @NonNull
  public final ImageView imageB1;

  @NonNull
  public final ImageView imageB2;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  /**
   * Private; bind calls it only after btn_b1, image_b1, image_b2, textView28 and textView30 were
   * all found.
   */
  private BitmapBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnB1,
      @NonNull ImageView imageB1, @NonNull ImageView imageB2, @NonNull TextView textView28,
      @NonNull TextView textView30) {
    this.rootView = rootView;
    this.btnB1 = btnB1;
    this.imageB1 = imageB1;
    this.imageB2 = imageB2;
    this.textView28 = textView28;
    this.textView30 = textView30;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BitmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no parent until something adds it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BitmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bitmap, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BitmapBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks go in declaration order, so if both btn_b1 and image_b2 are absent, only btn_b1 is
      // reported.
      id = R.id.btn_b1;
      Button btnB1 = ViewBindings.findChildViewById(rootView, id);
      if (btnB1 == null) {
        break missingId;
      }

      id = R.id.image_b1;
      ImageView imageB1 = ViewBindings.findChildViewById(rootView, id);
      if (imageB1 == null) {
        break missingId;
      }

      id = R.id.image_b2;
      ImageView imageB2 = ViewBindings.findChildViewById(rootView, id);
      if (imageB2 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      // Because the cast comes last, a root that is not a ConstraintLayout is detected only once
      // all five children exist.
      return new BitmapBinding((ConstraintLayout) rootView, btnB1, imageB1, imageB2, textView28,
          textView30);
    }
    // getResourceName yields "package:type/entry". If only textView30 is absent, the name is
    // "ixtator.tw.chiayim:id/textView30".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
