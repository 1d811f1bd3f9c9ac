/*
 * Gives typed access to the nine named views of the dialog_search_place layout, plus its
 * LinearLayout root. These are three check boxes, two edit texts, a range slider and three text
 * views. Callers get an instance from one of the inflate overloads or, for a tree already
 * inflated, straight from bind. Every route ends in bind, whose successful path is the only call
 * of the private constructor, so each public field is set once and is non-null for the binding's
 * lifetime.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;

import ixtator.tw.chiayim.R;

public final class DialogSearchPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckb100;

  @NonNull
  public final CheckBox ckb200;

  @NonNull
  public final CheckBox ckb300;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtKm;

  @NonNull
  public final RangeSlider rangeSliderTime;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtSearch;

  @NonNull
  public final TextView txtTime;

  private DialogSearchPlaceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckb100,
      @NonNull CheckBox ckb200, @NonNull CheckBox ckb300, @NonNull EditText edtAddress,
      @NonNull EditText edtKm, @NonNull RangeSlider rangeSliderTime, @NonNull TextView txtCancel,
      @NonNull TextView txtSearch, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.ckb100 = ckb100;
    this.ckb200 = ckb200;
    this.ckb300 = ckb300;
    this.edtAddress = edtAddress;
    this.edtKm = edtKm;
    this.rangeSliderTime = rangeSliderTime;
    this.txtCancel = txtCancel;
    this.txtSearch = txtSearch;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the XML are dropped and the view stays
    // detached, so the caller must add getRoot() to a dialog or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be non-null with attachToParent false; it is then used only to build the root's
    // layout params and does not receive the view.
    View root = inflater.inflate(R.layout.dialog_search_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchPlaceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The order of the lookups below decides which id the exception reports when several are
      // missing. Reordering these blocks changes that message, not the result on success.
      id = R.id.ckb100;
      CheckBox ckb100 = ViewBindings.findChildViewById(rootView, id);
      if (ckb100 == null) {
        break missingId;
      }

      id = R.id.ckb200;
      CheckBox ckb200 = ViewBindings.findChildViewById(rootView, id);
      if (ckb200 == null) {
        break missingId;
      }

      id = R.id.ckb300;
      CheckBox ckb300 = ViewBindings.findChildViewById(rootView, id);
      if (ckb300 == null) {
        break missingId;
      }

      id = R.id.edtAddress;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtKm;
      EditText edtKm = ViewBindings.findChildViewById(rootView, id);
      if (edtKm == null) {
        break missingId;
      }

      id = R.id.rangeSliderTime;
      RangeSlider rangeSliderTime = ViewBindings.findChildViewById(rootView, id);
      if (rangeSliderTime == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout. Any other root type fails
      // here with ClassCastException, even though all nine views were found.
      return new DialogSearchPlaceBinding((LinearLayout) rootView, ckb100, ckb200, ckb300,
          edtAddress, edtKm, rangeSliderTime, txtCancel, txtSearch, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
