/*
 * Holds a typed reference to the single WebView in the activity_film layout, together with its
 * ConstraintLayout root. The inflate methods build the tree and pass it to bind. bind throws a
 * NullPointerException naming web_z when that view is absent.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityFilmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webZ;

  private ActivityFilmBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webZ) {
    this.rootView = rootView;
    this.webZ = webZ;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_film, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilmBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if replaces the labeled block the larger bindings use.
    int id = R.id.web_z;
    WebView webZ = ViewBindings.findChildViewById(rootView, id);
    if (webZ == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityFilmBinding((ConstraintLayout) rootView, webZ);
  }
}
