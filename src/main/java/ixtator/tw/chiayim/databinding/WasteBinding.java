/*
 * Gives a ConstraintLayout root and twenty-one children found by id, one Button and twenty
 * TextViews, as final public fields. Both inflate overloads inflate R.layout.waste and pass the
 * root to bind. bind looks up every child in one fixed order and builds the instance through the
 * private constructor once all are found. Otherwise it throws naming the first absent id. Fields,
 * constructor parameters and lookups all follow the same order.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

/**
 * A view binding class for the layout file {@code waste.xml}.
 *
 * <p>This class contains references to views that have IDs in {@code waste.xml}. It
 * also contains helpful inflation methods.
 */
public final class WasteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one Button in this binding; every other child field is a TextView.
   */
  @NonNull
  public final Button btnW1;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  /**
   * The tv_w fields follow the string order of their ids, so tvW10 sits between tvW1 and tvW2. The
   * constructor and bind use the same order.
   */
  @NonNull
  public final TextView tvW1;

  @NonNull
  public final TextView tvW10;

  @NonNull
  public final TextView tvW2;

  @NonNull
  public final TextView tvW3;

  @NonNull
  public final TextView tvW4;

  @NonNull
  public final TextView tvW5;

  @NonNull
  public final TextView tvW6;

  @NonNull
  public final TextView tvW7;

  @NonNull
  public final TextView tvW8;

  @NonNull
  public final TextView tvW9;

  /**
   * Twenty of the twenty-one child parameters are TextViews, so the compiler cannot catch two of
   * them swapped. The argument list in bind must keep this exact order, or, for instance, tvW10
   * would end up holding the view found for tv_w2.
   */
  private WasteBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnW1,
      @NonNull TextView textView17, @NonNull TextView textView21, @NonNull TextView textView23,
      @NonNull TextView textView25, @NonNull TextView textView27, @NonNull TextView textView29,
      @NonNull TextView textView31, @NonNull TextView textView33, @NonNull TextView textView35,
      @NonNull TextView textView36, @NonNull TextView tvW1, @NonNull TextView tvW10,
      @NonNull TextView tvW2, @NonNull TextView tvW3, @NonNull TextView tvW4, @NonNull TextView tvW5,
      @NonNull TextView tvW6, @NonNull TextView tvW7, @NonNull TextView tvW8,
      @NonNull TextView tvW9) {
    this.rootView = rootView;
    this.btnW1 = btnW1;
    this.textView17 = textView17;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.tvW1 = tvW1;
    this.tvW10 = tvW10;
    this.tvW2 = tvW2;
    this.tvW3 = tvW3;
    this.tvW4 = tvW4;
    this.tvW5 = tvW5;
    this.tvW6 = tvW6;
    this.tvW7 = tvW7;
    this.tvW8 = tvW8;
    this.tvW9 = tvW9;
  }

  /**
   * Returns the same root object that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that neither supplies a parent nor attaches, so the root takes no layout
   * parameters from any parent.
   */
  @NonNull
  public static WasteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can give the root its layout parameters. The root
    // is added below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.waste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasteBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its id before searching. When a search returns null and breaks out
    // of this labeled block, id names exactly the view that failed, and no later lookup runs.
    missingId: {
      id = R.id.btn_w1;
      Button btnW1 = ViewBindings.findChildViewById(rootView, id);
      if (btnW1 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.tv_w1;
      TextView tvW1 = ViewBindings.findChildViewById(rootView, id);
      if (tvW1 == null) {
        break missingId;
      }

      // Checked before tv_w2, so if both tv_w10 and tv_w2 are absent the error names tv_w10.
      id = R.id.tv_w10;
      TextView tvW10 = ViewBindings.findChildViewById(rootView, id);
      if (tvW10 == null) {
        break missingId;
      }

      id = R.id.tv_w2;
      TextView tvW2 = ViewBindings.findChildViewById(rootView, id);
      if (tvW2 == null) {
        break missingId;
      }

      id = R.id.tv_w3;
      TextView tvW3 = ViewBindings.findChildViewById(rootView, id);
      if (tvW3 == null) {
        break missingId;
      }

      id = R.id.tv_w4;
      TextView tvW4 = ViewBindings.findChildViewById(rootView, id);
      if (tvW4 == null) {
        break missingId;
      }

      id = R.id.tv_w5;
      TextView tvW5 = ViewBindings.findChildViewById(rootView, id);
      if (tvW5 == null) {
        break missingId;
      }

      id = R.id.tv_w6;
      TextView tvW6 = ViewBindings.findChildViewById(rootView, id);
      if (tvW6 == null) {
        break missingId;
      }

      id = R.id.tv_w7;
      TextView tvW7 = ViewBindings.findChildViewById(rootView, id);
      if (tvW7 == null) {
        break missingId;
      }

      id = R.id.tv_w8;
      TextView tvW8 = ViewBindings.findChildViewById(rootView, id);
      if (tvW8 == null) {
        break missingId;
      }

      id = R.id.tv_w9;
      TextView tvW9 = ViewBindings.findChildViewById(rootView, id);
      if (tvW9 == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed. A layout whose root is not a
      // ConstraintLayout therefore throws ClassCastException here rather than the missing-view
      // error.
      return new WasteBinding((ConstraintLayout) rootView, btnW1, textView17, textView21,
          textView23, textView25, textView27, textView29, textView31, textView33, textView35,
          textView36, tvW1, tvW10, tvW2, tvW3, tvW4, tvW5, tvW6, tvW7, tvW8, tvW9);
    }
    // getResourceName maps the numeric id back to its resource name, so an absent tv_w5 gives a
    // message ending in that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
