/*
 * Gives a LinearLayout view tree's six id-bearing children, plus the root itself, as final fields,
 * so callers need no repeated lookups. Both inflate overloads inflate R.layout.news and pass the
 * root to bind. bind fetches each child by id in a fixed order and stops at the first absent one,
 * throwing with that id's name. Otherwise it builds the instance through the private constructor,
 * so every field is set once and is non-null.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

/**
 * A view binding class for the layout file {@code news.xml}.
 *
 * <p>This class contains references to views that have IDs in {@code news.xml}. It
 * also contains helpful inflation methods.
 */
public final class NewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBga;

  @NonNull
  public final LinearLayout linGis;

  /**
   * Holds the root view itself rather than a child, so this field and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout linNews;

  @NonNull
  public final ListView lvNews;

  @NonNull
  public final TextView tvCONTENT;

  @NonNull
  public final TextView tvNewsbga;

  @NonNull
  public final TextView tvNewstitle;

  private NewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBga,
      @NonNull LinearLayout linGis, @NonNull LinearLayout linNews, @NonNull ListView lvNews,
      @NonNull TextView tvCONTENT, @NonNull TextView tvNewsbga, @NonNull TextView tvNewstitle) {
    this.rootView = rootView;
    this.imageBga = imageBga;
    this.linGis = linGis;
    this.linNews = linNews;
    this.lvNews = lvNews;
    this.tvCONTENT = tvCONTENT;
    this.tvNewsbga = tvNewsbga;
    this.tvNewstitle = tvNewstitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach left false lets the inflater use parent's layout parameters
    // without adding the view. The add happens below only when asked, so a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The code after the block therefore reports the first absent view in lookup order: if
    // image_bga and lv_news are both absent, only image_bga is named.
    missingId: {
      id = R.id.image_bga;
      ImageView imageBga = ViewBindings.findChildViewById(rootView, id);
      if (imageBga == null) {
        break missingId;
      }

      id = R.id.lin_gis;
      LinearLayout linGis = ViewBindings.findChildViewById(rootView, id);
      if (linGis == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups run.
      LinearLayout linNews = (LinearLayout) rootView;

      id = R.id.lv_news;
      ListView lvNews = ViewBindings.findChildViewById(rootView, id);
      if (lvNews == null) {
        break missingId;
      }

      id = R.id.tv_CONTENT;
      TextView tvCONTENT = ViewBindings.findChildViewById(rootView, id);
      if (tvCONTENT == null) {
        break missingId;
      }

      id = R.id.tv_newsbga;
      TextView tvNewsbga = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsbga == null) {
        break missingId;
      }

      id = R.id.tv_newstitle;
      TextView tvNewstitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewstitle == null) {
        break missingId;
      }

      return new NewsBinding((LinearLayout) rootView, imageBga, linGis, linNews, lvNews,
          tvCONTENT, tvNewsbga, tvNewstitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
