/*
 * Gives a LinearLayout root and its one child found by id, tv_ViewRouteMsg, as final fields.
 * inflate inflates R.layout.text_box_layout and hands the root to bind, which either builds the
 * instance or throws naming the absent id.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

/**
 * A view binding class for the layout file {@code text_box_layout.xml}.
 *
 * <p>This class contains references to views that have IDs in {@code text_box_layout.xml}. It
 * also contains helpful inflation methods.
 */
public final class TextBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only view looked up by id; bind throws rather than leave it null.
   */
  @NonNull
  public final TextView tvViewRouteMsg;

  private TextBoxLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvViewRouteMsg) {
    this.rootView = rootView;
    this.tvViewRouteMsg = tvViewRouteMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Adding the root happens below when
    // requested, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.text_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBoxLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ViewRouteMsg;
      TextView tvViewRouteMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvViewRouteMsg == null) {
        break missingId;
      }

      return new TextBoxLayoutBinding((LinearLayout) rootView, tvViewRouteMsg);
    }
    // Because tv_ViewRouteMsg is the only lookup, this message always names it. getResourceName
    // converts the numeric id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
