/*
 * Binds the activity_news layout, a RelativeLayout root with seven required children, to final
 * fields. inflate creates the tree and passes it to bind, which casts the root, checks each child
 * id in order and throws on the first one that is missing, or else builds the instance through the
 * private constructor.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the cast root, not from a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout activityNews;

  @NonNull
  public final EditText edNews;

  @NonNull
  public final ExpandableListView expendlist;

  @NonNull
  public final ImageView imageF1;

  @NonNull
  public final ImageView imageKeywords;

  @NonNull
  public final ImageView imageReturn;

  @NonNull
  public final ListView lvNews;

  @NonNull
  public final TextView textView;

  private ActivityNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityNews, @NonNull EditText edNews,
      @NonNull ExpandableListView expendlist, @NonNull ImageView imageF1,
      @NonNull ImageView imageKeywords, @NonNull ImageView imageReturn, @NonNull ListView lvNews,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.activityNews = activityNews;
    this.edNews = edNews;
    this.expendlist = expendlist;
    this.imageF1 = imageF1;
    this.imageKeywords = imageKeywords;
    this.imageReturn = imageReturn;
    this.lvNews = lvNews;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so bind gets the layout's own root rather than the parent; the parent,
   * when given, only supplies layout params until addView, which needs it non-null.
   */
  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks decides which id is reported when several are missing, because the
   * block is left at the first failure.
   */
  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root of another class fails this cast with ClassCastException before any child is
      // examined.
      RelativeLayout activityNews = (RelativeLayout) rootView;

      id = R.id.ed_news;
      EditText edNews = ViewBindings.findChildViewById(rootView, id);
      if (edNews == null) {
        break missingId;
      }

      id = R.id.expendlist;
      // Typed as ExpandableListView, so a plain ListView placed under this id would fail the cast.
      ExpandableListView expendlist = ViewBindings.findChildViewById(rootView, id);
      if (expendlist == null) {
        break missingId;
      }

      id = R.id.image_f1;
      ImageView imageF1 = ViewBindings.findChildViewById(rootView, id);
      if (imageF1 == null) {
        break missingId;
      }

      id = R.id.image_Keywords;
      ImageView imageKeywords = ViewBindings.findChildViewById(rootView, id);
      if (imageKeywords == null) {
        break missingId;
      }

      id = R.id.image_return;
      ImageView imageReturn = ViewBindings.findChildViewById(rootView, id);
      if (imageReturn == null) {
        break missingId;
      }

      id = R.id.lv_news;
      ListView lvNews = ViewBindings.findChildViewById(rootView, id);
      if (lvNews == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityNewsBinding((RelativeLayout) rootView, activityNews, edNews, expendlist,
          imageF1, imageKeywords, imageReturn, lvNews, textView);
    }
    // The message uses the id's resource name; with ed_news absent, id is still R.id.ed_news and
    // the exception names it, whatever else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
