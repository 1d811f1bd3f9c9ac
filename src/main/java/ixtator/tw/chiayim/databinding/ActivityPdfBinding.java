/*
 * Wraps the activity_pdf layout in a holder of typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up each required child by id and then either builds the
 * holder or throws, naming the first id it could not find. The fields only store what bind found,
 * so each of them points into the tree that getRoot returns.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import ixtator.tw.chiayim.R;

public final class ActivityPdfBinding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field instead of looking
   * up a child.
   */
  public final RelativeLayout activityPdf;

  public final ImageView imageReturn;

  public final ImageView imageView3;

  public final PDFView pdfView;

  public final TextView textView;

  private ActivityPdfBinding(RelativeLayout rootView, RelativeLayout activityPdf,
      ImageView imageReturn, ImageView imageView3, PDFView pdfView, TextView textView) {
    this.rootView = rootView;
    this.activityPdf = activityPdf;
    this.imageReturn = imageReturn;
    this.imageView3 = imageView3;
    this.pdfView = pdfView;
    this.textView = textView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPdfBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPdfBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. If
    // attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPdfBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException first.
      RelativeLayout activityPdf = (RelativeLayout) rootView;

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

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityPdfBinding((RelativeLayout) rootView, activityPdf, imageReturn, imageView3,
          pdfView, textView);
    }
    // If pdfView is the first view not found, the message ends in id/pdfView, since
    // getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
