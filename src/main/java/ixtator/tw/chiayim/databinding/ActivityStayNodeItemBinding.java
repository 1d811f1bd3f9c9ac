/*
 * Holds the views of one stay-node row whose root is a LinearLayoutCompat, with two RecyclerViews
 * and two TextViews inside it. inflate creates the row from its layout resource and hands the root
 * to bind. bind looks each child up by id in a fixed order. It either returns a binding with final
 * references or throws, naming the first id it could not find.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityStayNodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvGDay;

  @NonNull
  public final RecyclerView rvRDay;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtTime;

  private ActivityStayNodeItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvGDay, @NonNull RecyclerView rvRDay, @NonNull TextView txtCaption,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.rvGDay = rvGDay;
    this.rvRDay = rvRDay;
    this.txtCaption = txtCaption;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStayNodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStayNodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means parent, when given, still shapes the
    // root's layout params even if the caller does not want it attached.
    View root = inflater.inflate(R.layout.activity_stay_node_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStayNodeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run rvGDay, rvRDay, txtCaption, txtTime, and id is overwritten before each one, so
    // after a break it holds the failing id. Example: if rvRDay is absent, the break leaves id =
    // R.id.rvRDay and the message names it, even if txtCaption is absent too.
    missingId: {
      id = R.id.rvGDay;
      RecyclerView rvGDay = ViewBindings.findChildViewById(rootView, id);
      if (rvGDay == null) {
        break missingId;
      }

      id = R.id.rvRDay;
      RecyclerView rvRDay = ViewBindings.findChildViewById(rootView, id);
      if (rvRDay == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after all four children are found, so a root of
      // another type raises ClassCastException instead of the missing-view message.
      return new ActivityStayNodeItemBinding((LinearLayoutCompat) rootView, rvGDay, rvRDay,
          txtCaption, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
