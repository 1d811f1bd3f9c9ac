/*
 * Binds the activity_road layout to a holder of six child views: an AutoCompleteTextView, an
 * EditText, two ImageViews, a ListView and a TextView. inflate produces the tree and passes its
 * root to bind. bind finds each child by id and builds the holder when all six are present;
 * otherwise it throws, naming the first missing id.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityRoadBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final AutoCompleteTextView autoR1;

  public final EditText edR1;

  public final ImageView imageF1;

  public final ImageView imageReturn;

  public final ListView lvR1;

  public final TextView textView;

  private ActivityRoadBinding(ConstraintLayout rootView, AutoCompleteTextView autoR1,
      EditText edR1, ImageView imageF1, ImageView imageReturn, ListView lvR1, TextView textView) {
    this.rootView = rootView;
    this.autoR1 = autoR1;
    this.edR1 = edR1;
    this.imageF1 = imageF1;
    this.imageReturn = imageReturn;
    this.lvR1 = lvR1;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityRoadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRoadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself. The later addView
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_road, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRoadBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Lookups run in the order auto_r1, ed_r1, image_f1, image_return, lv_r1, textView. If ed_r1
    // and lv_r1 are both absent, the message names ed_r1.
    missingId: {
      id = R.id.auto_r1;
      AutoCompleteTextView autoR1 = ViewBindings.findChildViewById(rootView, id);
      if (autoR1 == null) {
        break missingId;
      }

      id = R.id.ed_r1;
      EditText edR1 = ViewBindings.findChildViewById(rootView, id);
      if (edR1 == null) {
        break missingId;
      }

      id = R.id.image_f1;
      ImageView imageF1 = ViewBindings.findChildViewById(rootView, id);
      if (imageF1 == null) {
        break missingId;
      }

      id = R.id.image_return;
      ImageView imageReturn = ViewBindings.findChildViewById(rootView, id);
      if (imageReturn == null) {
        break missingId;
      }

      id = R.id.lv_r1;
      ListView lvR1 = ViewBindings.findChildViewById(rootView, id);
      if (lvR1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups pass, so a missing
      // child is reported ahead of a wrong root type.
      return new ActivityRoadBinding((ConstraintLayout) rootView, autoR1, edR1, imageF1,
          imageReturn, lvR1, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the package:type/entry name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
