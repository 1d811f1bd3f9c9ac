/*
 * Holds typed references to the views of the custom_info_window layout, so callers can reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind can also be called directly on a view already inflated from that layout. bind checks
 * that each of the seventeen required children exists, then builds one instance whose final fields
 * never change. getRoot gives back the LinearLayout they were all found under.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class CustomInfoWindowBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; every child field below was found
   * beneath this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutDelay;

  @NonNull
  public final ImageView imageClass;

  @NonNull
  public final ImageView imageM1;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvT1;

  @NonNull
  public final TextView tvT2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView windowLicenseTextview;

  @NonNull
  public final Button windowReportButton;

  @NonNull
  public final TextView windowTimeTextView;

  @NonNull
  public final TextView windowTimeTextView2;

  @NonNull
  public final Button windowTrackButton;

  @NonNull
  public final TextView z;

  @NonNull
  public final TextView z1;

  @NonNull
  public final TextView z2;

  @NonNull
  public final TextView z3;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CustomInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutDelay, @NonNull ImageView imageClass,
      @NonNull ImageView imageM1, @NonNull TextView textView20, @NonNull TextView tvDelay,
      @NonNull TextView tvT1, @NonNull TextView tvT2, @NonNull TextView tvTime,
      @NonNull TextView windowLicenseTextview, @NonNull Button windowReportButton,
      @NonNull TextView windowTimeTextView, @NonNull TextView windowTimeTextView2,
      @NonNull Button windowTrackButton, @NonNull TextView z, @NonNull TextView z1,
      @NonNull TextView z2, @NonNull TextView z3) {
    this.rootView = rootView;
    this.LinearLayoutDelay = LinearLayoutDelay;
    this.imageClass = imageClass;
    this.imageM1 = imageM1;
    this.textView20 = textView20;
    this.tvDelay = tvDelay;
    this.tvT1 = tvT1;
    this.tvT2 = tvT2;
    this.tvTime = tvTime;
    this.windowLicenseTextview = windowLicenseTextview;
    this.windowReportButton = windowReportButton;
    this.windowTimeTextView = windowTimeTextView;
    this.windowTimeTextView2 = windowTimeTextView2;
    this.windowTrackButton = windowTrackButton;
    this.z = z;
    this.z1 = z1;
    this.z2 = z2;
    this.z3 = z3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it where needed.
   */
  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent's type without attaching it. inflate then returns the layout root rather
    // than the parent, which bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was missing. Only
    // the first missing view is reported; later ones are not checked.
    missingId: {
      id = R.id.LinearLayout_delay;
      // ViewBindings.findChildViewById searches the views beneath rootView, so the root's own id
      // does not count as a match.
      LinearLayout LinearLayoutDelay = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutDelay == null) {
        break missingId;
      }

      id = R.id.image_class;
      ImageView imageClass = ViewBindings.findChildViewById(rootView, id);
      if (imageClass == null) {
        break missingId;
      }

      id = R.id.image_m1;
      ImageView imageM1 = ViewBindings.findChildViewById(rootView, id);
      if (imageM1 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_t1;
      TextView tvT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvT1 == null) {
        break missingId;
      }

      id = R.id.tv_t2;
      TextView tvT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvT2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.window_license_textview;
      TextView windowLicenseTextview = ViewBindings.findChildViewById(rootView, id);
      if (windowLicenseTextview == null) {
        break missingId;
      }

      id = R.id.window_Report_button;
      Button windowReportButton = ViewBindings.findChildViewById(rootView, id);
      if (windowReportButton == null) {
        break missingId;
      }

      id = R.id.window_time_textView;
      TextView windowTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (windowTimeTextView == null) {
        break missingId;
      }

      id = R.id.window_time_textView2;
      TextView windowTimeTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (windowTimeTextView2 == null) {
        break missingId;
      }

      id = R.id.window_track_button;
      Button windowTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (windowTrackButton == null) {
        break missingId;
      }

      id = R.id.z;
      TextView z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.z1;
      TextView z1 = ViewBindings.findChildViewById(rootView, id);
      if (z1 == null) {
        break missingId;
      }

      id = R.id.z2;
      TextView z2 = ViewBindings.findChildViewById(rootView, id);
      if (z2 == null) {
        break missingId;
      }

      id = R.id.z3;
      TextView z3 = ViewBindings.findChildViewById(rootView, id);
      if (z3 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, so bind must be given the root of this layout.
      return new CustomInfoWindowBinding((LinearLayout) rootView, LinearLayoutDelay, imageClass,
          imageM1, textView20, tvDelay, tvT1, tvT2, tvTime, windowLicenseTextview,
          windowReportButton, windowTimeTextView, windowTimeTextView2, windowTrackButton, z, z1, z2,
          z3);
    }
    // getResourceName turns the numeric id into its full name, so the message is readable: for
    // example ixtator.tw.chiayim:id/tv_t1 if tv_t1 were the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
