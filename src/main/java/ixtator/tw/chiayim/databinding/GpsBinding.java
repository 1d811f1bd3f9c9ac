/*
 * Gives typed access to the seven named views of the gps layout, plus its LinearLayout root. These
 * are an image view, four text views and two buttons. Callers obtain a binding from one of the
 * inflate overloads, or from bind on a tree they inflated; both inflate paths end in bind. bind
 * looks up the ids in a fixed order and builds the binding through the private constructor only
 * when every lookup returned a view. Each field therefore holds a non-null view that never
 * changes.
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

public final class GpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClassgps;

  @NonNull
  public final TextView tvTimegps;

  @NonNull
  public final TextView windowLicenseTextviewgps;

  /**
   * Typed as Button, so the view with this id must be a Button or a subclass of it. A view of
   * another type fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final Button windowReportButtongps;

  @NonNull
  public final TextView windowTimeTextView2gps;

  @NonNull
  public final TextView windowTimeTextViewgps;

  @NonNull
  public final Button windowTrackButtongps;

  private GpsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClassgps,
      @NonNull TextView tvTimegps, @NonNull TextView windowLicenseTextviewgps,
      @NonNull Button windowReportButtongps, @NonNull TextView windowTimeTextView2gps,
      @NonNull TextView windowTimeTextViewgps, @NonNull Button windowTrackButtongps) {
    this.rootView = rootView;
    this.imageClassgps = imageClassgps;
    this.tvTimegps = tvTimegps;
    this.windowLicenseTextviewgps = windowLicenseTextviewgps;
    this.windowReportButtongps = windowReportButtongps;
    this.windowTimeTextView2gps = windowTimeTextView2gps;
    this.windowTimeTextViewgps = windowTimeTextViewgps;
    this.windowTrackButtongps = windowTrackButtongps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent supplies layout params
    // and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root even when a
    // parent is given. If asked, the root is added to the parent by hand just below.
    View root = inflater.inflate(R.layout.gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_classgps;
      ImageView imageClassgps = ViewBindings.findChildViewById(rootView, id);
      if (imageClassgps == null) {
        break missingId;
      }

      id = R.id.tv_timegps;
      TextView tvTimegps = ViewBindings.findChildViewById(rootView, id);
      if (tvTimegps == null) {
        break missingId;
      }

      id = R.id.window_license_textviewgps;
      TextView windowLicenseTextviewgps = ViewBindings.findChildViewById(rootView, id);
      if (windowLicenseTextviewgps == null) {
        break missingId;
      }

      id = R.id.window_Report_buttongps;
      Button windowReportButtongps = ViewBindings.findChildViewById(rootView, id);
      if (windowReportButtongps == null) {
        break missingId;
      }

      id = R.id.window_time_textView2gps;
      TextView windowTimeTextView2gps = ViewBindings.findChildViewById(rootView, id);
      if (windowTimeTextView2gps == null) {
        break missingId;
      }

      id = R.id.window_time_textViewgps;
      TextView windowTimeTextViewgps = ViewBindings.findChildViewById(rootView, id);
      if (windowTimeTextViewgps == null) {
        break missingId;
      }

      id = R.id.window_track_buttongps;
      Button windowTrackButtongps = ViewBindings.findChildViewById(rootView, id);
      if (windowTrackButtongps == null) {
        break missingId;
      }

      return new GpsBinding((LinearLayout) rootView, imageClassgps, tvTimegps,
          windowLicenseTextviewgps, windowReportButtongps, windowTimeTextView2gps,
          windowTimeTextViewgps, windowTrackButtongps);
    }
    // id is the last value assigned before the break. For example, if window_Report_buttongps is
    // missing, the three earlier lookups succeed and the message names window_Report_buttongps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
