/*
 * Gives a ConstraintLayout root and its six id-bearing children, one EditText and five TextViews,
 * as final fields. Both inflate overloads inflate R.layout.other and pass the root to bind. bind
 * looks up each child in a fixed order and either builds the instance or throws naming the first
 * id it could not find.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

/**
 * A view binding class for the layout file {@code other.xml}.
 *
 * <p>This class contains references to views that have IDs in {@code other.xml}. It
 * also contains helpful inflation methods.
 */
public final class OtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edO1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvO1;

  @NonNull
  public final TextView tvO2;

  @NonNull
  public final TextView tvO3;

  @NonNull
  public final TextView tvO4;

  /**
   * Parameters are positional and five of them share the TextView type. Their order must match the
   * argument order in bind, or views would land in the wrong fields without a compile error.
   */
  private OtherBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edO1,
      @NonNull TextView textView2, @NonNull TextView tvO1, @NonNull TextView tvO2,
      @NonNull TextView tvO3, @NonNull TextView tvO4) {
    this.rootView = rootView;
    this.edO1 = edO1;
    this.textView2 = textView2;
    this.tvO1 = tvO1;
    this.tvO2 = tvO2;
    this.tvO3 = tvO3;
    this.tvO4 = tvO4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching happens below, and a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherBinding bind(@NonNull View rootView) {
    int id;
    // An absent view breaks out of this block with id left at the failing lookup, so an absent
    // tv_o1 is reported even if tv_o4 is also absent.
    missingId: {
      id = R.id.ed_o1;
      EditText edO1 = ViewBindings.findChildViewById(rootView, id);
      if (edO1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_o1;
      TextView tvO1 = ViewBindings.findChildViewById(rootView, id);
      if (tvO1 == null) {
        break missingId;
      }

      id = R.id.tv_o2;
      TextView tvO2 = ViewBindings.findChildViewById(rootView, id);
      if (tvO2 == null) {
        break missingId;
      }

      id = R.id.tv_o3;
      TextView tvO3 = ViewBindings.findChildViewById(rootView, id);
      if (tvO3 == null) {
        break missingId;
      }

      id = R.id.tv_o4;
      TextView tvO4 = ViewBindings.findChildViewById(rootView, id);
      if (tvO4 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException only once all six children were found.
      return new OtherBinding((ConstraintLayout) rootView, edO1, textView2, tvO1, tvO2, tvO3,
          tvO4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
