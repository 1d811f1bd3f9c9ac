/*
 * Binds the activity_main layout, a RelativeLayout root holding an AutoScrollTextView, ten
 * ImageViews, a GifImageView, a HorizontalScrollView and three TextViews. An included block is
 * wrapped in its own ImportantMessageViewBinding. Either inflate overload creates the tree, and
 * bind walks the ids one at a time. It builds the binding only once all seventeen child lookups
 * succeed; the first that fails raises a NullPointerException naming its id. The root is exposed
 * both through getRoot and through the activityMain field.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.tootls.AutoScrollTextView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoScrollTextView AutoScrollTextViewSwitcher;

  /**
   * Same object as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ImageView imageAllRoute;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final ImageView imageCarmm;

  @NonNull
  public final ImageView imageFavourite;

  @NonNull
  public final ImageView imageInquire;

  @NonNull
  public final ImageView imageNew;

  @NonNull
  public final ImageView imageNews;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageWaste;

  @NonNull
  public final GifImageView imgBt;

  /**
   * Holds the nested binding for the included layout, not a View; the included children are
   * reached through that object's own fields.
   */
  @NonNull
  public final ImportantMessageViewBinding importMessageView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvMarquee;

  @NonNull
  public final TextView tvVer;

  /**
   * Argument order must match the call in bind. Many parameters share the ImageView type, so a
   * swapped pair would still compile but bind the wrong views.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoScrollTextView AutoScrollTextViewSwitcher,
      @NonNull RelativeLayout activityMain, @NonNull ImageView imageAllRoute,
      @NonNull ImageView imageCar, @NonNull ImageView imageCarmm, @NonNull ImageView imageFavourite,
      @NonNull ImageView imageInquire, @NonNull ImageView imageNew, @NonNull ImageView imageNews,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageWaste,
      @NonNull GifImageView imgBt, @NonNull ImportantMessageViewBinding importMessageView,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView textView4,
      @NonNull TextView tvMarquee, @NonNull TextView tvVer) {
    this.rootView = rootView;
    this.AutoScrollTextViewSwitcher = AutoScrollTextViewSwitcher;
    this.activityMain = activityMain;
    this.imageAllRoute = imageAllRoute;
    this.imageCar = imageCar;
    this.imageCarmm = imageCarmm;
    this.imageFavourite = imageFavourite;
    this.imageInquire = imageInquire;
    this.imageNew = imageNew;
    this.imageNews = imageNews;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageWaste = imageWaste;
    this.imgBt = imgBt;
    this.importMessageView = importMessageView;
    this.scrollView = scrollView;
    this.textView4 = textView4;
    this.tvMarquee = tvMarquee;
    this.tvVer = tvVer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached by hand afterwards, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This is the first lookup, so a missing AutoScrollTextView_switcher is reported before any
      // other id, and before the root cast below could fail.
      id = R.id.AutoScrollTextView_switcher;
      AutoScrollTextView AutoScrollTextViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (AutoScrollTextViewSwitcher == null) {
        break missingId;
      }

      // The cast runs after the first lookup, so a non-RelativeLayout root throws
      // ClassCastException only once AutoScrollTextView_switcher has been found.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.image_All_Route;
      ImageView imageAllRoute = ViewBindings.findChildViewById(rootView, id);
      if (imageAllRoute == null) {
        break missingId;
      }

      id = R.id.image_car;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.image_carmm;
      ImageView imageCarmm = ViewBindings.findChildViewById(rootView, id);
      if (imageCarmm == null) {
        break missingId;
      }

      id = R.id.image_Favourite;
      ImageView imageFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavourite == null) {
        break missingId;
      }

      id = R.id.image_Inquire;
      ImageView imageInquire = ViewBindings.findChildViewById(rootView, id);
      if (imageInquire == null) {
        break missingId;
      }

      id = R.id.image_new;
      ImageView imageNew = ViewBindings.findChildViewById(rootView, id);
      if (imageNew == null) {
        break missingId;
      }

      id = R.id.image_news;
      ImageView imageNews = ViewBindings.findChildViewById(rootView, id);
      if (imageNews == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.image_Waste;
      ImageView imageWaste = ViewBindings.findChildViewById(rootView, id);
      if (imageWaste == null) {
        break missingId;
      }

      id = R.id.imgBt;
      // The result type is inferred from the assignment, so a view with this id but of another
      // class throws ClassCastException here rather than taking the missing-id path.
      GifImageView imgBt = ViewBindings.findChildViewById(rootView, id);
      if (imgBt == null) {
        break missingId;
      }

      id = R.id.importMessageView;
      // Fetched as a plain View because only its root is needed to build the nested binding.
      View importMessageView = ViewBindings.findChildViewById(rootView, id);
      if (importMessageView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // the checks on scrollView and the later ids.
      ImportantMessageViewBinding binding_importMessageView = ImportantMessageViewBinding.bind(importMessageView);

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_marquee;
      TextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.tv_ver;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      // All seventeen lookups passed. The arguments follow the constructor's order, with the
      // nested binding rather than the included view in the importMessageView slot.
      return new ActivityMainBinding((RelativeLayout) rootView, AutoScrollTextViewSwitcher,
          activityMain, imageAllRoute, imageCar, imageCarmm, imageFavourite, imageInquire, imageNew,
          imageNews, imageView7, imageView8, imageWaste, imgBt, binding_importMessageView, scrollView,
          textView4, tvMarquee, tvVer);
    }
    // If tv_ver were the only missing child, the message would end in ":id/tv_ver", since
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
