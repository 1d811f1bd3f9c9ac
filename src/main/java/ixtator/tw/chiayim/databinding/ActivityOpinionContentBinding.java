/*
 * Wraps the activity_opinion_content layout in an object that holds its LinearLayout root and a
 * typed reference to each child view the layout must contain. Callers either use an inflate
 * overload, which builds the view tree and passes it to bind, or call bind on a tree built
 * elsewhere. bind looks up every required id in a fixed order and creates an instance only after
 * all of them are found. The first absent id stops the lookup with a NullPointerException that
 * names it. Every field is final and set once in the private constructor, so after binding the
 * references can be used without null checks.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixtator.tw.chiayim.R;

public final class ActivityOpinionContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout; bind casts the view it is given to this type, so a layout whose top element is
   * not a LinearLayout fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the layout ids with each underscore dropped and the next letter
   * upper-cased, so the id LinearLayout_w1 becomes LinearLayoutW1 and a3_x1 becomes a3X1; renaming
   * an id in the layout renames the field that callers use.
   */
  @NonNull
  public final LinearLayout LinearLayoutW1;

  @NonNull
  public final LinearLayout LinearLayoutW2;

  @NonNull
  public final LinearLayout LinearLayoutW3;

  @NonNull
  public final LinearLayout LinearLayoutW4;

  @NonNull
  public final TextView a1;

  @NonNull
  public final TextView a10;

  @NonNull
  public final TextView a2;

  @NonNull
  public final TextView a3;

  @NonNull
  public final TextView a31;

  @NonNull
  public final TextView a3X1;

  @NonNull
  public final TextView a4;

  @NonNull
  public final TextView a41;

  @NonNull
  public final TextView a41x;

  @NonNull
  public final TextView a6;

  @NonNull
  public final TextView a7;

  @NonNull
  public final TextView a8;

  @NonNull
  public final TextView a9;

  @NonNull
  public final TextView axc3X1;

  @NonNull
  public final Button btnO1;

  @NonNull
  public final Button btnO2;

  @NonNull
  public final Button btnWw1;

  @NonNull
  public final Button btnWw2;

  @NonNull
  public final EditText edO1;

  @NonNull
  public final EditText edO2;

  @NonNull
  public final EditText edO3;

  @NonNull
  public final EditText edO4;

  @NonNull
  public final EditText edO5;

  @NonNull
  public final EditText edO6;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final ImageView imageReturn;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageW1;

  @NonNull
  public final ImageView imageW2;

  @NonNull
  public final ListView lvO1;

  @NonNull
  public final Spinner spO1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView1s1;

  @NonNull
  public final TextView tvO1;

  @NonNull
  public final TextView txtRedSpannable;

  /**
   * Private so that bind is the only way to create an instance, which means every argument has
   * already been found and is non-null; many parameters share a type, so the argument order in
   * bind must match this list exactly, because a swap would still compile but would bind the wrong
   * view to a field.
   */
  private ActivityOpinionContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutW1, @NonNull LinearLayout LinearLayoutW2,
      @NonNull LinearLayout LinearLayoutW3, @NonNull LinearLayout LinearLayoutW4,
      @NonNull TextView a1, @NonNull TextView a10, @NonNull TextView a2, @NonNull TextView a3,
      @NonNull TextView a31, @NonNull TextView a3X1, @NonNull TextView a4, @NonNull TextView a41,
      @NonNull TextView a41x, @NonNull TextView a6, @NonNull TextView a7, @NonNull TextView a8,
      @NonNull TextView a9, @NonNull TextView axc3X1, @NonNull Button btnO1, @NonNull Button btnO2,
      @NonNull Button btnWw1, @NonNull Button btnWw2, @NonNull EditText edO1, @NonNull EditText edO2,
      @NonNull EditText edO3, @NonNull EditText edO4, @NonNull EditText edO5, @NonNull EditText edO6,
      @NonNull ImageView imageMenu, @NonNull ImageView imageReturn, @NonNull ImageView imageView9,
      @NonNull ImageView imageW1, @NonNull ImageView imageW2, @NonNull ListView lvO1,
      @NonNull Spinner spO1, @NonNull TextView textView, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView1s1, @NonNull TextView tvO1, @NonNull TextView txtRedSpannable) {
    this.rootView = rootView;
    this.LinearLayoutW1 = LinearLayoutW1;
    this.LinearLayoutW2 = LinearLayoutW2;
    this.LinearLayoutW3 = LinearLayoutW3;
    this.LinearLayoutW4 = LinearLayoutW4;
    this.a1 = a1;
    this.a10 = a10;
    this.a2 = a2;
    this.a3 = a3;
    this.a31 = a31;
    this.a3X1 = a3X1;
    this.a4 = a4;
    this.a41 = a41;
    this.a41x = a41x;
    this.a6 = a6;
    this.a7 = a7;
    this.a8 = a8;
    this.a9 = a9;
    this.axc3X1 = axc3X1;
    this.btnO1 = btnO1;
    this.btnO2 = btnO2;
    this.btnWw1 = btnWw1;
    this.btnWw2 = btnWw2;
    this.edO1 = edO1;
    this.edO2 = edO2;
    this.edO3 = edO3;
    this.edO4 = edO4;
    this.edO5 = edO5;
    this.edO6 = edO6;
    this.imageMenu = imageMenu;
    this.imageReturn = imageReturn;
    this.imageView9 = imageView9;
    this.imageW1 = imageW1;
    this.imageW2 = imageW2;
    this.lvO1 = lvO1;
    this.spO1 = spO1;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView1s1 = textView1s1;
    this.tvO1 = tvO1;
    this.txtRedSpannable = txtRedSpannable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root every time; it is the top of the tree that bind searched, and all
    // public fields point at views inside it.
    return rootView;
  }

  @NonNull
  public static ActivityOpinionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout parameters from any container
    // and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpinionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true, so the parent only supplies
    // matching layout parameters here and the attach happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_opinion_content, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a call such as
      // inflate(inflater, null, true) fails here with a NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the exception is thrown
    // while the root is already inside the parent.
    return bind(root);
  }

  /**
   * Works on any tree built from activity_opinion_content, not only one from inflate; it does not
   * inflate, attach or detach anything, and only searches and wraps what it is given.
   */
  @NonNull
  public static ActivityOpinionContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a search returns null the break leaves id
    // holding exactly the missing id. For example, if the layout lacked a10, the lookups for the
    // four LinearLayouts and a1 succeed, the a10 lookup returns null, the block exits with id
    // equal to R.id.a10, and none of the later ids are searched.
    missingId: {
      id = R.id.LinearLayout_w1;
      // The found view is assigned to the declared widget type without a check here, so an id that
      // names a different kind of widget in the layout surfaces as a ClassCastException at this
      // assignment rather than as a missing view.
      LinearLayout LinearLayout_w1 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_w1 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_w2;
      LinearLayout LinearLayout_w2 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_w2 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_w3;
      LinearLayout LinearLayout_w3 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_w3 == null) {
        break missingId;
      }

      id = R.id.LinearLayout_w4;
      LinearLayout LinearLayout_w4 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout_w4 == null) {
        break missingId;
      }

      id = R.id.a1;
      TextView a1 = ViewBindings.findChildViewById(rootView, id);
      if (a1 == null) {
        break missingId;
      }

      id = R.id.a10;
      TextView a10 = ViewBindings.findChildViewById(rootView, id);
      if (a10 == null) {
        break missingId;
      }

      id = R.id.a2;
      TextView a2 = ViewBindings.findChildViewById(rootView, id);
      if (a2 == null) {
        break missingId;
      }

      id = R.id.a3;
      TextView a3 = ViewBindings.findChildViewById(rootView, id);
      if (a3 == null) {
        break missingId;
      }

      id = R.id.a3_1;
      TextView a31 = ViewBindings.findChildViewById(rootView, id);
      if (a31 == null) {
        break missingId;
      }

      id = R.id.a3_x1;
      TextView a3X1 = ViewBindings.findChildViewById(rootView, id);
      if (a3X1 == null) {
        break missingId;
      }

      id = R.id.a4;
      TextView a4 = ViewBindings.findChildViewById(rootView, id);
      if (a4 == null) {
        break missingId;
      }

      id = R.id.a4_1;
      TextView a41 = ViewBindings.findChildViewById(rootView, id);
      if (a41 == null) {
        break missingId;
      }

      id = R.id.a4_1x;
      TextView a41x = ViewBindings.findChildViewById(rootView, id);
      if (a41x == null) {
        break missingId;
      }

      id = R.id.a6;
      TextView a6 = ViewBindings.findChildViewById(rootView, id);
      if (a6 == null) {
        break missingId;
      }

      id = R.id.a7;
      TextView a7 = ViewBindings.findChildViewById(rootView, id);
      if (a7 == null) {
        break missingId;
      }

      id = R.id.a8;
      TextView a8 = ViewBindings.findChildViewById(rootView, id);
      if (a8 == null) {
        break missingId;
      }

      id = R.id.a9;
      TextView a9 = ViewBindings.findChildViewById(rootView, id);
      if (a9 == null) {
        break missingId;
      }

      id = R.id.axc3_x1;
      TextView axc3X1 = ViewBindings.findChildViewById(rootView, id);
      if (axc3X1 == null) {
        break missingId;
      }

      // The buttons are only located here; no listeners are attached, so click handling must be
      // set up by whoever holds the binding.
      id = R.id.btn_o1;
      Button btnO1 = ViewBindings.findChildViewById(rootView, id);
      if (btnO1 == null) {
        break missingId;
      }

      id = R.id.btn_o2;
      Button btnO2 = ViewBindings.findChildViewById(rootView, id);
      if (btnO2 == null) {
        break missingId;
      }

      id = R.id.btn_ww1;
      Button btnWw1 = ViewBindings.findChildViewById(rootView, id);
      if (btnWw1 == null) {
        break missingId;
      }

      id = R.id.btn_ww2;
      Button btnWw2 = ViewBindings.findChildViewById(rootView, id);
      if (btnWw2 == null) {
        break missingId;
      }

      id = R.id.ed_o1;
      EditText edO1 = ViewBindings.findChildViewById(rootView, id);
      if (edO1 == null) {
        break missingId;
      }

      id = R.id.ed_o2;
      EditText edO2 = ViewBindings.findChildViewById(rootView, id);
      if (edO2 == null) {
        break missingId;
      }

      id = R.id.ed_o3;
      EditText edO3 = ViewBindings.findChildViewById(rootView, id);
      if (edO3 == null) {
        break missingId;
      }

      id = R.id.ed_o4;
      EditText edO4 = ViewBindings.findChildViewById(rootView, id);
      if (edO4 == null) {
        break missingId;
      }

      id = R.id.ed_o5;
      EditText edO5 = ViewBindings.findChildViewById(rootView, id);
      if (edO5 == null) {
        break missingId;
      }

      id = R.id.ed_o6;
      EditText edO6 = ViewBindings.findChildViewById(rootView, id);
      if (edO6 == null) {
        break missingId;
      }

      id = R.id.image_menu;
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.image_return;
      ImageView imageReturn = ViewBindings.findChildViewById(rootView, id);
      if (imageReturn == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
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

      // The list and spinner are bound without adapters, so they stay empty until the caller
      // supplies one.
      id = R.id.lv_o1;
      ListView lvO1 = ViewBindings.findChildViewById(rootView, id);
      if (lvO1 == null) {
        break missingId;
      }

      id = R.id.sp_o1;
      Spinner spO1 = ViewBindings.findChildViewById(rootView, id);
      if (spO1 == null) {
        break missingId;
      }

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

      id = R.id.textView1s1;
      TextView textView1s1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1s1 == null) {
        break missingId;
      }

      id = R.id.tv_o1;
      TextView tvO1 = ViewBindings.findChildViewById(rootView, id);
      if (tvO1 == null) {
        break missingId;
      }

      // This is the last required id; if it is the only one absent, every earlier lookup has
      // already run and the message names txtRedSpannable.
      id = R.id.txtRedSpannable;
      TextView txtRedSpannable = ViewBindings.findChildViewById(rootView, id);
      if (txtRedSpannable == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view; the cast of rootView relies on the
      // layout's top element being a LinearLayout.
      return new ActivityOpinionContentBinding((LinearLayout) rootView, LinearLayout_w1,
          LinearLayout_w2, LinearLayout_w3, LinearLayout_w4, a1, a10, a2, a3, a31, a3X1, a4, a41,
          a41x, a6, a7, a8, a9, axc3X1, btnO1, btnO2, btnWw1, btnWw2, edO1, edO2, edO3, edO4, edO5,
          edO6, imageMenu, imageReturn, imageView9, imageW1, imageW2, lvO1, spO1, textView,
          textView10, textView11, textView14, textView15, textView1s1, tvO1, txtRedSpannable);
    }
    // Converts the numeric id left by the break into its resource name in package:type/entry form,
    // so the message says which view is missing instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, which keeps the @NonNull contract of bind;
    // a caller that has to handle an incomplete layout must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
