/*
 * Binds the activity_web layout, a RelativeLayout root holding two ImageViews, a TextView and a
 * WebView, to public final fields of one object. Callers either call inflate, which always hands
 * the new root to bind, or pass an existing root straight to bind. bind looks up each child by id
 * and builds the binding only when all are found, so a returned binding never holds a null view.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityWeb;

  @NonNull
  public final ImageView imageReturnz;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final WebView webZ;

  /**
   * Private, so bind is the only way to get an instance, and every reference is checked before it
   * reaches here.
   */
  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityWeb,
      @NonNull ImageView imageReturnz, @NonNull ImageView imageView3, @NonNull TextView textView,
      @NonNull WebView webZ) {
    this.rootView = rootView;
    this.activityWeb = activityWeb;
    this.imageReturnz = imageReturnz;
    this.imageView3 = imageView3;
    this.textView = textView;
    this.webZ = webZ;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root itself rather than parent, which
    // bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as the activityWeb field, so it is cast rather than looked up; a root
      // that is not a RelativeLayout throws ClassCastException here, before any child lookup.
      RelativeLayout activityWeb = (RelativeLayout) rootView;

      id = R.id.image_returnz;
      ImageView imageReturnz = ViewBindings.findChildViewById(rootView, id);
      if (imageReturnz == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.web_z;
      WebView webZ = ViewBindings.findChildViewById(rootView, id);
      if (webZ == null) {
        break missingId;
      }

      return new ActivityWebBinding((RelativeLayout) rootView, activityWeb, imageReturnz, imageView3,
          textView, webZ);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first absent id in check order, e.g. "Missing required view with ID:
    // ixtator.tw.chiayim:id/web_z".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
