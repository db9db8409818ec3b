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

/**
 * Binding for R.layout.view_favorite_my exposing seventeen id-bearing views and a
 * FavoriteViewModel variable.
 */
public abstract class ViewFavoriteMyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final Button btnAddFavorite;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnModify;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ListView lvFavoriteImages;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup rgFavoriteOrder;

  @NonNull
  public final Spinner spinnerCollection;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final EditText edtSearch;

  /**
   * Assign through setViewModel so dependent expressions are re-evaluated; the field alone does
   * not notify.
   */
  @Bindable
  public FavoriteViewModel viewModel;

  /**
   * The seventeen view arguments must stay in this order, matching the subclass's reads from its
   * bindings array; reordering silently swaps same-typed views such as the two Buttons or the four
   * ImageButtons.
   */
  public ViewFavoriteMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ImageButton imageButton1, Button button1,
      ImageButton imageButton2, ImageButton imageButton3, Button button2, ImageButton imageButton4,
      LinearLayout linearLayout2, ListView listView, LinearLayout linearLayout3,
      RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3,
      RadioGroup radioGroup, Spinner spinner, RelativeLayout relativeLayout, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.btnAdd = imageButton1;
    this.btnAddFavorite = button1;
    this.btnDelete = imageButton2;
    this.btnModify = imageButton3;
    this.btnPlay = button2;
    this.btnRefresh = imageButton4;
    this.linearLayout2 = linearLayout2;
    this.lvFavoriteImages = listView;
    this.linearLayout3 = linearLayout3;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.rgFavoriteOrder = radioGroup;
    this.spinnerCollection = spinner;
    this.relativeLayout = relativeLayout;
    this.edtSearch = editText;
  }

  /**
   * Null is accepted; expressions reading the view model then see null.
   */
  public abstract void setViewModel(@Nullable FavoriteViewModel viewModel);

  @Nullable
  public FavoriteViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ViewFavoriteMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFavoriteMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and component may be null; with a null root, attachToRoot has no parent to attach to.
    return (ViewFavoriteMyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_favorite_my, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFavoriteMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewFavoriteMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent for layout params.
    return (ViewFavoriteMyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_favorite_my, null, false, component);
  }

  /**
   * The view must be the root of a view_favorite_my layout or the cast fails.
   */
  public static ViewFavoriteMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFavoriteMyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFavoriteMyBinding) ViewDataBinding.bind(component, view, R.layout.view_favorite_my);
  }
}
