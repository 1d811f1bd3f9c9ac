/*
 * Binds dialog_custom_range, giving typed access to its edit field and the two text views for
 * cancel and search. inflate creates the layout and forwards its root to bind, which finds each
 * child. bind throws a NullPointerException naming the first child that is absent, and otherwise
 * wraps the children together with the LinearLayout root.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class DialogCustomRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtCustomRange;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtSearch;

  private DialogCustomRangeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtCustomRange, @NonNull TextView txtCancel, @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.edtCustomRange = edtCustomRange;
    this.txtCancel = txtCancel;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: with no parent, the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomRangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order is edtCustomRange, txtCancel, txtSearch. The id variable is reset before each
    // one, so a break reports the view that just failed.
    missingId: {
      id = R.id.edtCustomRange;
      EditText edtCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomRange == null) {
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

      // The unchecked cast assumes the view passed to bind is this layout's LinearLayout root; any
      // other root type throws ClassCastException.
      return new DialogCustomRangeBinding((LinearLayout) rootView, edtCustomRange, txtCancel,
          txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
