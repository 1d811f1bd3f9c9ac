/*
 * Binds the waste screen layout: a ConstraintLayout root with 46 required child views, made up of
 * four LinearLayouts, a MyLisvView, a ScrollView, a Button, nine EditTexts, seven ImageViews, a
 * ListView and 22 TextViews. Either inflate overload produces the root and passes it to bind. bind
 * checks every child id in turn and constructs the binding only once all of them are present. Each
 * field is final and assigned once in the private constructor, so callers read views straight from
 * the fields without further lookups.
 */
package ixtator.tw.chiayim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;
import ixtator.tw.chiayim.View.MyLisvView;

/**
 * Field names follow the ids looked up in bind, with underscores removed and the next letter
 * upper-cased: R.id.LinearLayout_w1 fills LinearLayoutW1 and R.id.ed_ww1 fills edWw1, while ids
 * without underscores, such as textView1x6, keep their spelling.
 */
public final class ActivityWasteBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; it is the view handed to bind, so it is never
   * searched for by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutW1;

  @NonNull
  public final LinearLayout LinearLayoutW2;

  @NonNull
  public final LinearLayout LinearLayoutW3;

  @NonNull
  public final LinearLayout LinearLayoutW4;

  /**
   * Typed as the app's own MyLisvView class, so the view under R.id.MyLisvView_w1 must be that
   * class or a subclass of it.
   */
  @NonNull
  public final MyLisvView MyLisvViewW1;

  @NonNull
  public final ScrollView ScrollViewW1;

  @NonNull
  public final Button btnWw1;

  /**
   * edS1 through edS8 are filled from R.id.ed_s1 through R.id.ed_s8 in numeric order; edWw1 comes
   * from the separate id ed_ww1.
   */
  @NonNull
  public final EditText edS1;

  @NonNull
  public final EditText edS2;

  @NonNull
  public final EditText edS3;

  @NonNull
  public final EditText edS4;

  @NonNull
  public final EditText edS5;

  @NonNull
  public final EditText edS6;

  @NonNull
  public final EditText edS7;

  @NonNull
  public final EditText edS8;

  @NonNull
  public final EditText edWw1;

  /**
   * imageF1 and imageReturn come before imageW1 to imageW5, both as fields and as lookups,
   * following the character order of their ids.
   */
  @NonNull
  public final ImageView imageF1;

  @NonNull
  public final ImageView imageReturn;

  @NonNull
  public final ImageView imageW1;

  @NonNull
  public final ImageView imageW2;

  @NonNull
  public final ImageView imageW3;

  @NonNull
  public final ImageView imageW4;

  @NonNull
  public final ImageView imageW5;

  @NonNull
  public final ListView lvWw1;

  /**
   * These fourteen fields map one-to-one to R.id.textView, R.id.textView10 and so on; the suffixes
   * are part of the id names, not indexes into any array.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView191;

  @NonNull
  public final TextView textView1x6;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView223;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView tvS1;

  @NonNull
  public final TextView tvS2;

  @NonNull
  public final TextView tvS3;

  @NonNull
  public final TextView tvS4;

  @NonNull
  public final TextView tvS5;

  @NonNull
  public final TextView tvS6;

  @NonNull
  public final TextView tvS7;

  @NonNull
  public final TextView txtRedSpannable;

  /**
   * Private, so an instance can only come from bind, which has null-checked every argument; the
   * argument order matches both the field order and the lookup order.
   */
  private ActivityWasteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LinearLayoutW1, @NonNull LinearLayout LinearLayoutW2,
      @NonNull LinearLayout LinearLayoutW3, @NonNull LinearLayout LinearLayoutW4,
      @NonNull MyLisvView MyLisvViewW1, @NonNull ScrollView ScrollViewW1, @NonNull Button btnWw1,
      @NonNull EditText edS1, @NonNull EditText edS2, @NonNull EditText edS3, @NonNull EditText edS4,
      @NonNull EditText edS5, @NonNull EditText edS6, @NonNull EditText edS7,
      @NonNull EditText edS8, @NonNull EditText edWw1, @NonNull ImageView imageF1,
      @NonNull ImageView imageReturn, @NonNull ImageView imageW1, @NonNull ImageView imageW2,
      @NonNull ImageView imageW3, @NonNull ImageView imageW4, @NonNull ImageView imageW5,
      @NonNull ListView lvWw1, @NonNull TextView textView, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView191, @NonNull TextView textView1x6,
      @NonNull TextView textView22, @NonNull TextView textView223, @NonNull TextView textView26,
      @NonNull TextView tvS1, @NonNull TextView tvS2, @NonNull TextView tvS3,
      @NonNull TextView tvS4, @NonNull TextView tvS5, @NonNull TextView tvS6,
      @NonNull TextView tvS7, @NonNull TextView txtRedSpannable) {
    // Plain assignments with no checks of their own; validity rests entirely on bind having found
    // each view.
    this.rootView = rootView;
    this.LinearLayoutW1 = LinearLayoutW1;
    this.LinearLayoutW2 = LinearLayoutW2;
    this.LinearLayoutW3 = LinearLayoutW3;
    this.LinearLayoutW4 = LinearLayoutW4;
    this.MyLisvViewW1 = MyLisvViewW1;
    this.ScrollViewW1 = ScrollViewW1;
    this.btnWw1 = btnWw1;
    this.edS1 = edS1;
    this.edS2 = edS2;
    this.edS3 = edS3;
    this.edS4 = edS4;
    this.edS5 = edS5;
    this.edS6 = edS6;
    this.edS7 = edS7;
    this.edS8 = edS8;
    this.edWw1 = edWw1;
    this.imageF1 = imageF1;
    this.imageReturn = imageReturn;
    this.imageW1 = imageW1;
    this.imageW2 = imageW2;
    this.imageW3 = imageW3;
    this.imageW4 = imageW4;
    this.imageW5 = imageW5;
    this.lvWw1 = lvWw1;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView191 = textView191;
    this.textView1x6 = textView1x6;
    this.textView22 = textView22;
    this.textView223 = textView223;
    this.textView26 = textView26;
    this.tvS1 = tvS1;
    this.tvS2 = tvS2;
    this.tvS3 = tvS3;
    this.tvS4 = tvS4;
    this.tvS5 = tvS5;
    this.tvS6 = tvS6;
    this.tvS7 = tvS7;
    this.txtRedSpannable = txtRedSpannable;
  }

  /**
   * Declares ConstraintLayout rather than View, so callers can use constraint-specific calls
   * without a cast; the same instance comes back on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWasteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWasteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below, so a
    // true flag with a null parent throws at addView, while a parent alone only provides layout
    // params.
    View root = inflater.inflate(R.layout.activity_waste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child is reported only after the root has already
    // been attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWasteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block gives all 46 lookups one shared throw: each lookup first stores its id,
    // and a break on null jumps past the return with id still set.
    missingId: {
      // Lookups follow the character order of the id names, with uppercase before lowercase
      // (LinearLayout_w1 before btn_ww1), and that order decides which id is reported when several
      // are missing.
      id = R.id.LinearLayout_w1;
      LinearLayout LinearLayoutW1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutW1 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_w2;
      LinearLayout LinearLayoutW2 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutW2 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_w3;
      LinearLayout LinearLayoutW3 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutW3 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_w4;
      LinearLayout LinearLayoutW4 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutW4 == null) {
        break missingId;
      }

      id = R.id.MyLisvView_w1;
      // If the view under this id is not a MyLisvView, the implicit cast in the assignment throws
      // ClassCastException before the null check is reached.
      MyLisvView MyLisvViewW1 = ViewBindings.findChildViewById(rootView, id);
      if (MyLisvViewW1 == null) {
        break missingId;
      }

      id = R.id.ScrollView_w1;
      ScrollView ScrollViewW1 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollViewW1 == null) {
        break missingId;
      }

      id = R.id.btn_ww1;
      Button btnWw1 = ViewBindings.findChildViewById(rootView, id);
      if (btnWw1 == null) {
        break missingId;
      }

      id = R.id.ed_s1;
      EditText edS1 = ViewBindings.findChildViewById(rootView, id);
      if (edS1 == null) {
        break missingId;
      }

      id = R.id.ed_s2;
      EditText edS2 = ViewBindings.findChildViewById(rootView, id);
      if (edS2 == null) {
        break missingId;
      }

      id = R.id.ed_s3;
      EditText edS3 = ViewBindings.findChildViewById(rootView, id);
      if (edS3 == null) {
        break missingId;
      }

      id = R.id.ed_s4;
      EditText edS4 = ViewBindings.findChildViewById(rootView, id);
      if (edS4 == null) {
        break missingId;
      }

      id = R.id.ed_s5;
      EditText edS5 = ViewBindings.findChildViewById(rootView, id);
      if (edS5 == null) {
        break missingId;
      }

      id = R.id.ed_s6;
      EditText edS6 = ViewBindings.findChildViewById(rootView, id);
      if (edS6 == null) {
        break missingId;
      }

      id = R.id.ed_s7;
      EditText edS7 = ViewBindings.findChildViewById(rootView, id);
      if (edS7 == null) {
        break missingId;
      }

      id = R.id.ed_s8;
      EditText edS8 = ViewBindings.findChildViewById(rootView, id);
      if (edS8 == null) {
        break missingId;
      }

      id = R.id.ed_ww1;
      EditText edWw1 = ViewBindings.findChildViewById(rootView, id);
      if (edWw1 == null) {
        break missingId;
      }

      id = R.id.image_f1;
      ImageView imageF1 = ViewBindings.findChildViewById(rootView, id);
      if (imageF1 == null) {
        break missingId;
      }

      id = R.id.image_return;
      ImageView imageReturn = ViewBindings.findChildViewById(rootView, id);
      if (imageReturn == null) {
        break missingId;
      }

      id = R.id.image_w1;
      ImageView imageW1 = ViewBindings.findChildViewById(rootView, id);
      if (imageW1 == null) {
        break missingId;
      }

      id = R.id.image_w2;
      ImageView imageW2 = ViewBindings.findChildViewById(rootView, id);
      if (imageW2 == null) {
        break missingId;
      }

      id = R.id.image_w3;
      ImageView imageW3 = ViewBindings.findChildViewById(rootView, id);
      if (imageW3 == null) {
        break missingId;
      }

      id = R.id.image_w4;
      ImageView imageW4 = ViewBindings.findChildViewById(rootView, id);
      if (imageW4 == null) {
        break missingId;
      }

      id = R.id.image_w5;
      ImageView imageW5 = ViewBindings.findChildViewById(rootView, id);
      if (imageW5 == null) {
        break missingId;
      }

      id = R.id.lv_ww1;
      ListView lvWw1 = ViewBindings.findChildViewById(rootView, id);
      if (lvWw1 == null) {
        break missingId;
      }

      // The unsuffixed textView sorts before textView10 because it is a prefix of that id.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // textView191 and textView1x6 come right after textView19 because ids compare character by
      // character: textView19 is a prefix of textView191, and '9' sorts before 'x'.
      id = R.id.textView191;
      TextView textView191 = ViewBindings.findChildViewById(rootView, id);
      if (textView191 == null) {
        break missingId;
      }

      id = R.id.textView1x6;
      TextView textView1x6 = ViewBindings.findChildViewById(rootView, id);
      if (textView1x6 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView223;
      TextView textView223 = ViewBindings.findChildViewById(rootView, id);
      if (textView223 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // The tv_s ids sort after every textView id because 'v' follows 'e' at the second character.
      id = R.id.tv_s1;
      TextView tvS1 = ViewBindings.findChildViewById(rootView, id);
      if (tvS1 == null) {
        break missingId;
      }

      id = R.id.tv_s2;
      TextView tvS2 = ViewBindings.findChildViewById(rootView, id);
      if (tvS2 == null) {
        break missingId;
      }

      id = R.id.tv_s3;
      TextView tvS3 = ViewBindings.findChildViewById(rootView, id);
      if (tvS3 == null) {
        break missingId;
      }

      id = R.id.tv_s4;
      TextView tvS4 = ViewBindings.findChildViewById(rootView, id);
      if (tvS4 == null) {
        break missingId;
      }

      id = R.id.tv_s5;
      TextView tvS5 = ViewBindings.findChildViewById(rootView, id);
      if (tvS5 == null) {
        break missingId;
      }

      id = R.id.tv_s6;
      TextView tvS6 = ViewBindings.findChildViewById(rootView, id);
      if (tvS6 == null) {
        break missingId;
      }

      id = R.id.tv_s7;
      TextView tvS7 = ViewBindings.findChildViewById(rootView, id);
      if (tvS7 == null) {
        break missingId;
      }

      // txtRedSpannable is the last lookup, so it is reported only when all 45 views before it
      // were found.
      id = R.id.txtRedSpannable;
      TextView txtRedSpannable = ViewBindings.findChildViewById(rootView, id);
      if (txtRedSpannable == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all 46 children are found, so a root of another
      // type throws ClassCastException here rather than the missing-view message. Arguments must
      // stay in constructor order, since many share a type and a swapped pair would still compile.
      return new ActivityWasteBinding((ConstraintLayout) rootView, LinearLayoutW1, LinearLayoutW2,
          LinearLayoutW3, LinearLayoutW4, MyLisvViewW1, ScrollViewW1, btnWw1, edS1, edS2, edS3,
          edS4, edS5, edS6, edS7, edS8, edWw1, imageF1, imageReturn, imageW1, imageW2, imageW3,
          imageW4, imageW5, lvWw1, textView, textView10, textView11, textView12, textView13,
          textView14, textView15, textView18, textView19, textView191, textView1x6, textView22,
          textView223, textView26, tvS1, tvS2, tvS3, tvS4, tvS5, tvS6, tvS7, txtRedSpannable);
    }
    // Example: if ed_s3 and image_w2 are both absent, the break happens at ed_s3, so the message
    // ends with the full package:id/ed_s3 name and image_w2 is not mentioned.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing null was dereferenced, so code that
    // wants to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
