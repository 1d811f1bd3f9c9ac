/*
 * Gives typed access to the six named views of the dialog_power layout and to its LinearLayout
 * root. Both inflate overloads build the view tree and pass its root to bind. bind looks up every
 * id and is the only caller of the private constructor, so a returned binding never holds a null
 * field. If the layout lacks any of the ids, bind throws rather than returning a partial binding.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ixtator.tw.chiayim.R;

public final class DialogPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextInputEditText edtText;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextInputLayout txtInputLayout;

  @NonNull
  public final TextView txtTitle;

  private DialogPowerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull TextInputEditText edtText, @NonNull TextView txtContent,
      @NonNull TextInputLayout txtInputLayout, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtText = edtText;
    this.txtContent = txtContent;
    this.txtInputLayout = txtInputLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so parent only supplies
    // layout params. Attaching by hand below keeps the returned view the layout's own root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_power, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so a null
      // parent works only with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPowerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edtText;
      TextInputEditText edtText = ViewBindings.findChildViewById(rootView, id);
      if (edtText == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtInputLayout;
      TextInputLayout txtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtInputLayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogPowerBinding((LinearLayout) rootView, btnCancel, btnOk, edtText, txtContent,
          txtInputLayout, txtTitle);
    }
    // Reached only by a break, so id is the first id in lookup order that was not found. With
    // btnOk and txtTitle both absent, the message names btnOk, in the form package:id/btnOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
