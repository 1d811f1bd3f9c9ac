/*
 * Gives typed access to the important_message_view layout, whose root is a LinearLayoutCompat. Its
 * named views are a close image view, a MaterialCheckBox, a WebView and two LinearLayoutCompat
 * containers. inflate builds the tree and passes it to bind, which finds each of the five ids in
 * order and alone calls the private constructor. A binding therefore exists only when all five
 * views are present.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ixtator.tw.chiayim.R;

public final class ImportantMessageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialCheckBox checkNotShowToday;

  @NonNull
  public final WebView importWebView;

  @NonNull
  public final LinearLayoutCompat llCheck;

  @NonNull
  public final LinearLayoutCompat llClose;

  private ImportantMessageViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnClose, @NonNull MaterialCheckBox checkNotShowToday,
      @NonNull WebView importWebView, @NonNull LinearLayoutCompat llCheck,
      @NonNull LinearLayoutCompat llClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.checkNotShowToday = checkNotShowToday;
    this.importWebView = importWebView;
    this.llCheck = llCheck;
    this.llClose = llClose;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayoutCompat return type, so callers get
   * the root's real class without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.important_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, never parent, because inflate above was told not to
    // attach. When attachToParent is true, the root has already been added to parent at this
    // point.
    return bind(root);
  }

  @NonNull
  public static ImportantMessageViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.checkNotShowToday;
      MaterialCheckBox checkNotShowToday = ViewBindings.findChildViewById(rootView, id);
      if (checkNotShowToday == null) {
        break missingId;
      }

      id = R.id.importWebView;
      // The WebView is resolved like any other view here; bind does no loading or setup of it.
      WebView importWebView = ViewBindings.findChildViewById(rootView, id);
      if (importWebView == null) {
        break missingId;
      }

      id = R.id.llCheck;
      LinearLayoutCompat llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayoutCompat llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat rather than LinearLayout; a layout whose root is
      // another type throws ClassCastException here.
      return new ImportantMessageViewBinding((LinearLayoutCompat) rootView, btnClose,
          checkNotShowToday, importWebView, llCheck, llClose);
    }
    // If only llClose is missing, the four earlier lookups pass and the message ends with
    // id/llClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
