/*
 * Wraps the activity_other layout in an object that holds its ConstraintLayout root and a typed
 * reference to each required child view. An inflate overload builds the tree and passes it to
 * bind, or bind can be called on an existing tree. bind searches for each id in a fixed order, and
 * the first one that cannot be found ends the search with a NullPointerException naming that id.
 * An instance exists only when every lookup has succeeded, so all its final fields are non-null.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityOtherBinding implements ViewBinding {
  /**
   * The root type here is ConstraintLayout, and getRoot returns it with that type; bind casts its
   * argument to it, so binding a tree whose top element is another kind of view throws a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Ids are mapped to fields by dropping underscores and upper-casing the letter that follows, so
   * LinearLayout_o1 becomes LinearLayoutO1; ids without underscores, such as viewDownLoad, keep
   * their spelling.
   */
  @NonNull
  public final LinearLayout LinearLayoutO1;

  @NonNull
  public final LinearLayout LinearLayoutO2;

  @NonNull
  public final LinearLayout LinearLayoutO3;

  @NonNull
  public final LinearLayout LinearLayoutO4;

  @NonNull
  public final LinearLayout LinearLayoutO5;

  @NonNull
  public final LinearLayout LinearLayoutO6;

  @NonNull
  public final ImageView imageReturn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView45;

  @NonNull
  public final ImageView imageViexw4;

  @NonNull
  public final ImageView imageViexw64;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView556;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView566x;

  @NonNull
  public final TextView textView56x;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final LinearLayout viewDownLoad;

  @NonNull
  public final LinearLayout viewFullRoute;

  /**
   * The constructor is private, so only bind builds instances after confirming each view exists;
   * its parameter order must line up with the argument list in bind, since same-typed views could
   * be swapped silently.
   */
  private ActivityOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LinearLayoutO1, @NonNull LinearLayout LinearLayoutO2,
      @NonNull LinearLayout LinearLayoutO3, @NonNull LinearLayout LinearLayoutO4,
      @NonNull LinearLayout LinearLayoutO5, @NonNull LinearLayout LinearLayoutO6,
      @NonNull ImageView imageReturn, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView45,
      @NonNull ImageView imageViexw4, @NonNull ImageView imageViexw64, @NonNull TextView textView,
      @NonNull TextView textView556, @NonNull TextView textView56, @NonNull TextView textView566x,
      @NonNull TextView textView56x, @NonNull TextView textView6, @NonNull TextView textView63,
      @NonNull LinearLayout viewDownLoad, @NonNull LinearLayout viewFullRoute) {
    this.rootView = rootView;
    this.LinearLayoutO1 = LinearLayoutO1;
    this.LinearLayoutO2 = LinearLayoutO2;
    this.LinearLayoutO3 = LinearLayoutO3;
    this.LinearLayoutO4 = LinearLayoutO4;
    this.LinearLayoutO5 = LinearLayoutO5;
    this.LinearLayoutO6 = LinearLayoutO6;
    this.imageReturn = imageReturn;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView45 = imageView45;
    this.imageViexw4 = imageViexw4;
    this.imageViexw64 = imageViexw64;
    this.textView = textView;
    this.textView556 = textView556;
    this.textView56 = textView56;
    this.textView566x = textView566x;
    this.textView56x = textView56x;
    this.textView6 = textView6;
    this.textView63 = textView63;
    this.viewDownLoad = viewDownLoad;
    this.viewFullRoute = viewFullRoute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deliberately left out of this call; the parent, when given, only shapes the
    // layout parameters, and the attach follows below.
    View root = inflater.inflate(R.layout.activity_other, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent set to true with a null parent ends in a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failure here leaves the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its id first, so a null result breaks out with id naming the absent view.
    // For instance, if imageView3 were missing, the six LinearLayout lookups plus imageReturn,
    // imageView and imageView2 succeed, the break leaves id equal to R.id.imageView3, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.LinearLayout_o1;
      // The lookup result is assigned to the declared type without a check, so an id that belongs
      // to a different widget type raises a ClassCastException here.
      LinearLayout LinearLayout_o1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_o1 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_o2;
      LinearLayout LinearLayout_o2 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_o2 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_o3;
      LinearLayout LinearLayout_o3 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_o3 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_o4;
      LinearLayout LinearLayout_o4 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_o4 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_o5;
      LinearLayout LinearLayout_o5 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_o5 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_o6;
      LinearLayout LinearLayout_o6 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_o6 == null) {
        break missingId;
      }

      id = R.id.image_return;
      ImageView imageReturn = ViewBindings.findChildViewById(rootView, id);
      if (imageReturn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView45;
      ImageView imageView45 = ViewBindings.findChildViewById(rootView, id);
      if (imageView45 == null) {
        break missingId;
      }

      id = R.id.imageViexw4;
      ImageView imageViexw4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViexw4 == null) {
        break missingId;
      }

      id = R.id.imageViexw64;
      ImageView imageViexw64 = ViewBindings.findChildViewById(rootView, id);
      if (imageViexw64 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView556;
      TextView textView556 = ViewBindings.findChildViewById(rootView, id);
      if (textView556 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView566x;
      TextView textView566x = ViewBindings.findChildViewById(rootView, id);
      if (textView566x == null) {
        break missingId;
      }

      id = R.id.textView56x;
      TextView textView56x = ViewBindings.findChildViewById(rootView, id);
      if (textView56x == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      // These two containers are found by id like the numbered LinearLayouts; nothing else about
      // them is handled in this class.
      id = R.id.viewDownLoad;
      LinearLayout viewDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (viewDownLoad == null) {
        break missingId;
      }

      id = R.id.viewFullRoute;
      LinearLayout viewFullRoute = ViewBindings.findChildViewById(rootView, id);
      if (viewFullRoute == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; the cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ActivityOtherBinding((ConstraintLayout) rootView, LinearLayout_o1, LinearLayout_o2,
          LinearLayout_o3, LinearLayout_o4, LinearLayout_o5, LinearLayout_o6, imageReturn,
          imageView, imageView2, imageView3, imageView4, imageView45, imageViexw4, imageViexw64,
          textView, textView556, textView56, textView566x, textView56x, textView6, textView63,
          viewDownLoad, viewFullRoute);
    }
    // The id left by the break is turned into its package:type/entry resource name so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull promise; callers that must tolerate a layout without one of
    // these views have to catch the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
