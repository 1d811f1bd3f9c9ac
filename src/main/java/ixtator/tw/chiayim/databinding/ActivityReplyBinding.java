/*
 * Binds the activity_reply layout, whose root is a ConstraintLayout, to a holder of 28 typed child
 * references: three ImageViews and 25 TextViews. inflate creates the tree and forwards its root to
 * bind. bind fetches every child by id in a fixed order and calls the private constructor only
 * when all 28 are found; otherwise it throws, naming the first id that is absent. The holder keeps
 * the references it is given, so changes made through its fields act on the live views under
 * getRoot.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityReplyBinding implements ViewBinding {

  /**
   * Private and reachable only through getRoot. bind stores the very View it received here, after
   * casting it.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor. None can be null once a holder
   * exists, because bind will not construct one with a missing view.
   */
  public final ImageView imageMenu;

  public final ImageView imageReturn;

  public final ImageView imageView10;

  public final TextView te2xtView32s;

  public final TextView text2View32s;

  public final TextView textV2s;

  public final TextView textVi22ew32s;

  public final TextView textVi2ew32s;

  public final TextView textVic22ew32s;

  public final TextView textVic22ew3c2s;

  public final TextView textVie2w32s;

  public final TextView textView;

  public final TextView textView232s;

  public final TextView textView321s;

  public final TextView textView32s1;

  public final TextView textView32s2;

  public final TextView tvR1;

  public final TextView tvR10;

  public final TextView tvR11;

  public final TextView tvR12;

  public final TextView tvR2;

  public final TextView tvR3;

  public final TextView tvR4;

  public final TextView tvR5;

  public final TextView tvR6;

  public final TextView tvR7;

  public final TextView tvR8;

  public final TextView tvR9;

  /**
   * The parameter order must match the argument list in bind exactly. 25 of the parameters share
   * the type TextView, so swapping two of them still compiles but binds each field to the other's
   * view.
   */
  private ActivityReplyBinding(ConstraintLayout rootView, ImageView imageMenu,
      ImageView imageReturn, ImageView imageView10, TextView te2xtView32s, TextView text2View32s,
      TextView textV2s, TextView textVi22ew32s, TextView textVi2ew32s, TextView textVic22ew32s,
      TextView textVic22ew3c2s, TextView textVie2w32s, TextView textView, TextView textView232s,
      TextView textView321s, TextView textView32s1, TextView textView32s2, TextView tvR1,
      TextView tvR10, TextView tvR11, TextView tvR12, TextView tvR2, TextView tvR3, TextView tvR4,
      TextView tvR5, TextView tvR6, TextView tvR7, TextView tvR8, TextView tvR9) {
    this.rootView = rootView;
    this.imageMenu = imageMenu;
    this.imageReturn = imageReturn;
    this.imageView10 = imageView10;
    this.te2xtView32s = te2xtView32s;
    this.text2View32s = text2View32s;
    this.textV2s = textV2s;
    this.textVi22ew32s = textVi22ew32s;
    this.textVi2ew32s = textVi2ew32s;
    this.textVic22ew32s = textVic22ew32s;
    this.textVic22ew3c2s = textVic22ew3c2s;
    this.textVie2w32s = textVie2w32s;
    this.textView = textView;
    this.textView232s = textView232s;
    this.textView321s = textView321s;
    this.textView32s1 = textView32s1;
    this.textView32s2 = textView32s2;
    this.tvR1 = tvR1;
    this.tvR10 = tvR10;
    this.tvR11 = tvR11;
    this.tvR12 = tvR12;
    this.tvR2 = tvR2;
    this.tvR3 = tvR3;
    this.tvR4 = tvR4;
    this.tvR5 = tvR5;
    this.tvR6 = tvR6;
    this.tvR7 = tvR7;
    this.tvR8 = tvR8;
    this.tvR9 = tvR9;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given. It is typed narrower than the View that
    // ViewBinding asks for, so callers need no cast.
    return rootView;
  }

  public static ActivityReplyBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityReplyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is passed whatever attachToParent says, because with true inflate would return the
    // parent rather than the layout root that bind needs. The addView below gives the same
    // attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReplyBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Checks run top to bottom and stop at the first miss, so if both imageMenu and tvR9 are
    // absent, only image_menu is reported.
    missingId: {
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

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.te2xtView32s;
      TextView te2xtView32s = ViewBindings.findChildViewById(rootView, id);
      if (te2xtView32s == null) {
        break missingId;
      }

      id = R.id.text2View32s;
      TextView text2View32s = ViewBindings.findChildViewById(rootView, id);
      if (text2View32s == null) {
        break missingId;
      }

      id = R.id.textV2s;
      TextView textV2s = ViewBindings.findChildViewById(rootView, id);
      if (textV2s == null) {
        break missingId;
      }

      id = R.id.textVi22ew32s;
      TextView textVi22ew32s = ViewBindings.findChildViewById(rootView, id);
      if (textVi22ew32s == null) {
        break missingId;
      }

      id = R.id.textVi2ew32s;
      TextView textVi2ew32s = ViewBindings.findChildViewById(rootView, id);
      if (textVi2ew32s == null) {
        break missingId;
      }

      id = R.id.textVic22ew32s;
      TextView textVic22ew32s = ViewBindings.findChildViewById(rootView, id);
      if (textVic22ew32s == null) {
        break missingId;
      }

      id = R.id.textVic22ew3c2s;
      TextView textVic22ew3c2s = ViewBindings.findChildViewById(rootView, id);
      if (textVic22ew3c2s == null) {
        break missingId;
      }

      id = R.id.textVie2w32s;
      TextView textVie2w32s = ViewBindings.findChildViewById(rootView, id);
      if (textVie2w32s == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView232s;
      TextView textView232s = ViewBindings.findChildViewById(rootView, id);
      if (textView232s == null) {
        break missingId;
      }

      id = R.id.textView321s;
      TextView textView321s = ViewBindings.findChildViewById(rootView, id);
      if (textView321s == null) {
        break missingId;
      }

      id = R.id.textView32s1;
      TextView textView32s1 = ViewBindings.findChildViewById(rootView, id);
      if (textView32s1 == null) {
        break missingId;
      }

      id = R.id.textView32s2;
      TextView textView32s2 = ViewBindings.findChildViewById(rootView, id);
      if (textView32s2 == null) {
        break missingId;
      }

      // The tv_r ids are checked as tv_r1, tv_r10, tv_r11, tv_r12 and then tv_r2 to tv_r9. So if
      // tv_r2 and tv_r10 are both missing, the exception names tv_r10.
      id = R.id.tv_r1;
      TextView tvR1 = ViewBindings.findChildViewById(rootView, id);
      if (tvR1 == null) {
        break missingId;
      }

      id = R.id.tv_r10;
      TextView tvR10 = ViewBindings.findChildViewById(rootView, id);
      if (tvR10 == null) {
        break missingId;
      }

      id = R.id.tv_r11;
      TextView tvR11 = ViewBindings.findChildViewById(rootView, id);
      if (tvR11 == null) {
        break missingId;
      }

      id = R.id.tv_r12;
      TextView tvR12 = ViewBindings.findChildViewById(rootView, id);
      if (tvR12 == null) {
        break missingId;
      }

      id = R.id.tv_r2;
      TextView tvR2 = ViewBindings.findChildViewById(rootView, id);
      if (tvR2 == null) {
        break missingId;
      }

      id = R.id.tv_r3;
      TextView tvR3 = ViewBindings.findChildViewById(rootView, id);
      if (tvR3 == null) {
        break missingId;
      }

      id = R.id.tv_r4;
      TextView tvR4 = ViewBindings.findChildViewById(rootView, id);
      if (tvR4 == null) {
        break missingId;
      }

      id = R.id.tv_r5;
      TextView tvR5 = ViewBindings.findChildViewById(rootView, id);
      if (tvR5 == null) {
        break missingId;
      }

      id = R.id.tv_r6;
      TextView tvR6 = ViewBindings.findChildViewById(rootView, id);
      if (tvR6 == null) {
        break missingId;
      }

      id = R.id.tv_r7;
      TextView tvR7 = ViewBindings.findChildViewById(rootView, id);
      if (tvR7 == null) {
        break missingId;
      }

      id = R.id.tv_r8;
      TextView tvR8 = ViewBindings.findChildViewById(rootView, id);
      if (tvR8 == null) {
        break missingId;
      }

      id = R.id.tv_r9;
      TextView tvR9 = ViewBindings.findChildViewById(rootView, id);
      if (tvR9 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all 28 lookups succeed, so a missing child
      // is reported before a wrong root type would raise ClassCastException.
      return new ActivityReplyBinding((ConstraintLayout) rootView, imageMenu, imageReturn,
          imageView10, te2xtView32s, text2View32s, textV2s, textVi22ew32s, textVi2ew32s,
          textVic22ew32s, textVic22ew3c2s, textVie2w32s, textView, textView232s, textView321s,
          textView32s1, textView32s2, tvR1, tvR10, tvR11, tvR12, tvR2, tvR3, tvR4, tvR5, tvR6, tvR7,
          tvR8, tvR9);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry form,
    // so the name ends in id/tv_r1 when tv_r1 is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // holder with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
