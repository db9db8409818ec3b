/*
 * Holds references to the seventeen views of the view_favorite_my layout, plus a bindable
 * FavoriteViewModel slot. The views include a list view, a spinner, an edit text, three radio
 * buttons with a radio group, four image buttons and two buttons. Static factories inflate or
 * attach R.layout.view_favorite_my through ViewDataBinding and cast the result to this type. The
 * view fields are fixed once the constructor runs. Only viewModel can change afterwards, through
 * the abstract setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.favorite.FavoriteViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewFavoriteMyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The four image buttons are numbered fields and are not collected in an array.
   */
  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final Button button1;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageButton imageButton3;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageButton imageButton4;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * The three radio buttons and the radio group are independent fields; this class does not link
   * them.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final EditText editText;

  @Bindable
  public FavoriteViewModel viewModel;

  /**
   * Parameters follow neither alphabetical order nor type grouping. Four ImageButtons, two
   * Buttons, three RadioButtons and three LinearLayouts share types, so the caller must pass them
   * in exactly this order. A swapped pair still compiles but wires the wrong views.
   */
  public ViewFavoriteMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ImageButton imageButton1, Button button1,
      ImageButton imageButton2, ImageButton imageButton3, Button button2, ImageButton imageButton4,
      LinearLayout linearLayout2, ListView listView, LinearLayout linearLayout3,
      RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3,
      RadioGroup radioGroup, Spinner spinner, RelativeLayout relativeLayout, EditText editText) {
    // The base constructor runs first; _localFieldCount tells it how many observable fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.imageButton1 = imageButton1;
    this.button1 = button1;
    this.imageButton2 = imageButton2;
    this.imageButton3 = imageButton3;
    this.button2 = button2;
    this.imageButton4 = imageButton4;
    this.linearLayout2 = linearLayout2;
    this.listView = listView;
    this.linearLayout3 = linearLayout3;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup = radioGroup;
    this.spinner = spinner;
    this.relativeLayout = relativeLayout;
    this.editText = editText;
  }

  /**
   * Left abstract. A concrete subclass stores the value and decides how the views react to it.
   */
  public abstract void setViewModel(@Nullable FavoriteViewModel viewModel);

  @Nullable
  public FavoriteViewModel getViewModel() {
    // Returns the last stored view model, or null.
    return viewModel;
  }

  @NonNull
  public static ViewFavoriteMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the (inflater, component) overload: no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFavoriteMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_favorite_my. A non-null root supplies layout params, and attaching happens
    // only when attachToRoot is true.
    return (ViewFavoriteMyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_favorite_my, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFavoriteMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component with the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFavoriteMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and false for attach.
    return (ViewFavoriteMyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_favorite_my, null, false, component);
  }

  public static ViewFavoriteMyBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFavoriteMyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view without inflating. The view must be a view_favorite_my root, or the
    // cast fails.
    return (ViewFavoriteMyBinding) ViewDataBinding.bind(component, view, R.layout.view_favorite_my);
  }
}
