/*
 * Holds typed references to the fifteen child views of the activity_filmitem layout: four
 * LinearLayouts, six ImageViews and five TextViews, under a ConstraintLayout root. The inflate
 * methods create the tree and pass its root to bind. bind looks up every child by ID in a fixed
 * order, and the first null lookup makes it throw a NullPointerException naming that ID. After
 * success, the instance never changes, and getRoot returns the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityFilmitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names drop the underscore that bind's local variables and the resource IDs use, so
   * LinearLayout_f1 is exposed as LinearLayoutF1.
   */
  @NonNull
  public final LinearLayout LinearLayoutF1;

  @NonNull
  public final LinearLayout LinearLayoutF2;

  @NonNull
  public final LinearLayout LinearLayoutF3;

  @NonNull
  public final LinearLayout LinearLayoutF4;

  @NonNull
  public final ImageView imageReturnz;

  @NonNull
  public final ImageView imageVidew5;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView5z;

  @NonNull
  public final ImageView imagecView5;

  @NonNull
  public final TextView textVidew9;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView9z;

  @NonNull
  public final TextView textViewc9;

  /**
   * All arguments are positional, and many neighbours share a type. Swapping imageView5 and
   * imageView5z, for example, would still compile but bind each field to the other view, so the
   * order must match the call in bind exactly.
   */
  private ActivityFilmitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LinearLayoutF1, @NonNull LinearLayout LinearLayoutF2,
      @NonNull LinearLayout LinearLayoutF3, @NonNull LinearLayout LinearLayoutF4,
      @NonNull ImageView imageReturnz, @NonNull ImageView imageVidew5, @NonNull ImageView imageView3,
      @NonNull ImageView imageView5, @NonNull ImageView imageView5z,
      @NonNull ImageView imagecView5, @NonNull TextView textVidew9, @NonNull TextView textView,
      @NonNull TextView textView9, @NonNull TextView textView9z, @NonNull TextView textViewc9) {
    this.rootView = rootView;
    this.LinearLayoutF1 = LinearLayoutF1;
    this.LinearLayoutF2 = LinearLayoutF2;
    this.LinearLayoutF3 = LinearLayoutF3;
    this.LinearLayoutF4 = LinearLayoutF4;
    this.imageReturnz = imageReturnz;
    this.imageVidew5 = imageVidew5;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView5z = imageView5z;
    this.imagecView5 = imagecView5;
    this.textVidew9 = textVidew9;
    this.textView = textView;
    this.textView9 = textView9;
    this.textView9z = textView9z;
    this.textViewc9 = textViewc9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilmitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true it is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_filmitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilmitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // All fifteen lookups must succeed. If only textViewc9, the last one, is missing, fourteen
    // lookups still run before the block is left.
    missingId: {
      id = R.id.LinearLayout_f1;
      LinearLayout LinearLayout_f1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_f1 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_f2;
      LinearLayout LinearLayout_f2 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_f2 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_f3;
      LinearLayout LinearLayout_f3 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_f3 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_f4;
      LinearLayout LinearLayout_f4 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_f4 == null) {
        break missingId;
      }

      id = R.id.image_returnz;
      ImageView imageReturnz = ViewBindings.findChildViewById(rootView, id);
      if (imageReturnz == null) {
        break missingId;
      }

      // Each ID and its view type must match the layout. findChildViewById returns the generic
      // view type, so a view of another class under this ID fails with ClassCastException at the
      // assignment, not with the missing-view error.
      id = R.id.imageVidew5;
      ImageView imageVidew5 = ViewBindings.findChildViewById(rootView, id);
      if (imageVidew5 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView5z;
      ImageView imageView5z = ViewBindings.findChildViewById(rootView, id);
      if (imageView5z == null) {
        break missingId;
      }

      id = R.id.imagecView5;
      ImageView imagecView5 = ViewBindings.findChildViewById(rootView, id);
      if (imagecView5 == null) {
        break missingId;
      }

      id = R.id.textVidew9;
      TextView textVidew9 = ViewBindings.findChildViewById(rootView, id);
      if (textVidew9 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView9z;
      TextView textView9z = ViewBindings.findChildViewById(rootView, id);
      if (textView9z == null) {
        break missingId;
      }

      id = R.id.textViewc9;
      TextView textViewc9 = ViewBindings.findChildViewById(rootView, id);
      if (textViewc9 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all children
      // were found.
      return new ActivityFilmitemBinding((ConstraintLayout) rootView, LinearLayout_f1,
          LinearLayout_f2, LinearLayout_f3, LinearLayout_f4, imageReturnz, imageVidew5, imageView3,
          imageView5, imageView5z, imagecView5, textVidew9, textView, textView9, textView9z,
          textViewc9);
    }
    // The failed ID is the last value assigned before a break, and getResourceName turns it into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
