/*
 * Binds the activity_setting layout, whose root is a ConstraintLayout, to a holder of 19 child
 * views. These include a RecyclerView, a ScrollView, a LinearLayout, two ImageViews and 14
 * TextViews. inflate builds the tree and forwards the root to bind, which resolves each child by
 * id in a fixed order and then either calls the private constructor or throws on the first id it
 * cannot find. The holder adds no state beyond these references, all of which point into the tree
 * returned by getRoot.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivitySettingBinding implements ViewBinding {

  /**
   * Kept private and handed out only by getRoot, typed as ConstraintLayout so callers need no
   * cast.
   */
  private final ConstraintLayout rootView;

  public final ImageView imgReturn;

  public final ImageView imgSwitch;

  public final LinearLayout linearLayout;

  /**
   * Only the RecyclerView reference is stored here; this class sets no adapter or layout manager
   * on it.
   */
  public final RecyclerView rv;

  public final ScrollView scrollView;

  public final TextView textView;

  public final TextView tvConfirm;

  public final TextView tvFifteen;

  public final TextView tvFive;

  public final TextView tvName;

  public final TextView tvTen;

  public final TextView tvThree;

  public final TextView tvTime;

  public final TextView tvTwo;

  public final TextView txtCkb;

  public final TextView txtName;

  public final TextView txtTime;

  public final TextView txtTime2;

  public final TextView txtWeek;

  /**
   * With 14 TextView parameters, the order here must mirror the argument list in bind. A swap
   * still compiles and silently cross-wires two fields.
   */
  private ActivitySettingBinding(ConstraintLayout rootView, ImageView imgReturn, ImageView imgSwitch,
      LinearLayout linearLayout, RecyclerView rv, ScrollView scrollView, TextView textView,
      TextView tvConfirm, TextView tvFifteen, TextView tvFive, TextView tvName, TextView tvTen,
      TextView tvThree, TextView tvTime, TextView tvTwo, TextView txtCkb, TextView txtName,
      TextView txtTime, TextView txtTime2, TextView txtWeek) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.imgSwitch = imgSwitch;
    this.linearLayout = linearLayout;
    this.rv = rv;
    this.scrollView = scrollView;
    this.textView = textView;
    this.tvConfirm = tvConfirm;
    this.tvFifteen = tvFifteen;
    this.tvFive = tvFive;
    this.tvName = tvName;
    this.tvTen = tvTen;
    this.tvThree = tvThree;
    this.tvTime = tvTime;
    this.tvTwo = tvTwo;
    this.txtCkb = txtCkb;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.txtTime2 = txtTime2;
    this.txtWeek = txtWeek;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds an unattached tree with no parent, so the root's layout params are not resolved against
   * any container.
   */
  public static ActivitySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is always passed so that inflate returns the layout root, not the parent. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Ids are checked in the order written, which is alphabetical, so tvFifteen is tried before
    // tvFive and txtTime before txtTime2. If tvFive and txtWeek are both missing, tvFive is the
    // one reported.
    missingId: {
      id = R.id.imgReturn;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.imgSwitch;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvFifteen;
      TextView tvFifteen = ViewBindings.findChildViewById(rootView, id);
      if (tvFifteen == null) {
        break missingId;
      }

      id = R.id.tvFive;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTen;
      TextView tvTen = ViewBindings.findChildViewById(rootView, id);
      if (tvTen == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.txtCkb;
      TextView txtCkb = ViewBindings.findChildViewById(rootView, id);
      if (txtCkb == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTime2;
      TextView txtTime2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTime2 == null) {
        break missingId;
      }

      id = R.id.txtWeek;
      TextView txtWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtWeek == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all 19 lookups pass. If the root is some
      // other type, ClassCastException is thrown at that point.
      return new ActivitySettingBinding((ConstraintLayout) rootView, imgReturn, imgSwitch,
          linearLayout, rv, scrollView, textView, tvConfirm, tvFifteen, tvFive, tvName, tvTen,
          tvThree, tvTime, tvTwo, txtCkb, txtName, txtTime, txtTime2, txtWeek);
    }
    // Reached only through a break, with id holding the failing lookup. getResourceName renders it
    // as package:type/entry, so a missing txtWeek gives a message ending in id/txtWeek.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no holder ever exists with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
