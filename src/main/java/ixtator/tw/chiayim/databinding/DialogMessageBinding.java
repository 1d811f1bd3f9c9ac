/*
 * Binds dialog_message, a LinearLayoutCompat root holding a confirm button and a message text.
 * inflate builds the layout and passes its root to bind. bind finds both children and returns them
 * together, or throws a NullPointerException naming the first missing id.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView txtMessage;

  private DialogMessageBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnConfirm,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching is left to the addView below, so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // btnConfirm is checked before txtMessage, so when both are absent only btnConfirm is named.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Casting rootView requires bind to be called with this layout's root; a root of another
      // class throws ClassCastException.
      return new DialogMessageBinding((LinearLayoutCompat) rootView, btnConfirm, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
