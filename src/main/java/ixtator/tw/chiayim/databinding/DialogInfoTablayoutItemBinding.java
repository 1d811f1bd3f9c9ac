/*
 * Binds dialog_info_tablayout_item, a layout that consists of a single ImageView. The root and
 * tabItemImage are therefore the same object, and bind needs no child lookups.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ixtator.tw.chiayim.R;

public final class DialogInfoTablayoutItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView tabItemImage;

  private DialogInfoTablayoutItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView tabItemImage) {
    this.rootView = rootView;
    this.tabItemImage = tabItemImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoTablayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_info_tablayout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoTablayoutItemBinding bind(@NonNull View rootView) {
    // An explicit check stands in for the child search used elsewhere. With no children to find, a
    // null root is the only failure reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an ImageView; the same view then fills
    // both constructor arguments.
    ImageView tabItemImage = (ImageView) rootView;

    return new DialogInfoTablayoutItemBinding((ImageView) rootView, tabItemImage);
  }
}
