package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ixtator.tw.chiayim.R;

/**
 * A view binding class for the layout file {@code my_drop_down_item.xml}.
 *
 * <p>This class contains references to views that have IDs in {@code my_drop_down_item.xml}. It
 * also contains helpful inflation methods.
 */
public final class MyDropDownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MyDropDownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root for it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.my_drop_down_item, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDropDownItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is itself the TextView, so no child lookups are needed; a root of any
    // other type fails this cast.
    return new MyDropDownItemBinding((TextView) rootView);
  }
}
