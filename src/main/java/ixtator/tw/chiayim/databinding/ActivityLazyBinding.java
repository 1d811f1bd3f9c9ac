/*
 * Binds the activity_lazy layout, rooted in a ConstraintLayout, to typed fields for four
 * ImageViews, a ScrollView, a TextView and a WebView. Either inflate overload creates the tree and
 * passes its root to bind. bind finds each child by id in a fixed sequence and builds the binding
 * only if all seven are present. Otherwise it throws a NullPointerException that names the first
 * absent id. Every field is set once in the constructor and never changed, so a binding reflects
 * the views that were present when bind ran.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityLazyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageReturn;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageW1;

  @NonNull
  public final ImageView imageW2;

  @NonNull
  public final ScrollView scrW1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final WebView wvWebsite;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private ActivityLazyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageReturn,
      @NonNull ImageView imageView3, @NonNull ImageView imageW1, @NonNull ImageView imageW2,
      @NonNull ScrollView scrW1, @NonNull TextView textView, @NonNull WebView wvWebsite) {
    this.rootView = rootView;
    this.imageReturn = imageReturn;
    this.imageView3 = imageView3;
    this.imageW1 = imageW1;
    this.imageW2 = imageW2;
    this.scrW1 = scrW1;
    this.textView = textView;
    this.wvWebsite = wvWebsite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLazyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLazyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached separately below, so the value
    // passed to bind is the layout root rather than the parent. A true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.activity_lazy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLazyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Resource ids use underscores while the fields use camel case, so image_return is stored in
      // imageReturn.
      id = R.id.image_return;
      ImageView imageReturn = ViewBindings.findChildViewById(rootView, id);
      if (imageReturn == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_w1;
      ImageView imageW1 = ViewBindings.findChildViewById(rootView, id);
      if (imageW1 == null) {
        break missingId;
      }

      id = R.id.image_w2;
      ImageView imageW2 = ViewBindings.findChildViewById(rootView, id);
      if (imageW2 == null) {
        break missingId;
      }

      id = R.id.scr_w1;
      ScrollView scrW1 = ViewBindings.findChildViewById(rootView, id);
      if (scrW1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.wv_website;
      // findChildViewById returns null when no descendant has the id, which sends control to the
      // throw below instead of into the constructor.
      WebView wvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (wvWebsite == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityLazyBinding((ConstraintLayout) rootView, imageReturn, imageView3, imageW1,
          imageW2, scrW1, textView, wvWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
