/*
 * Wraps the fragment_search layout: fifteen views, including an AutoCompleteTextView, a
 * ClearEditText, two CheckBoxes, a RadioGroup with two RadioButtons, two ListViews and a Toolbar,
 * plus the SearchViewModel bound to them. The inflate family reaches
 * ViewDataBinding.inflateInternal and the bind family reaches ViewDataBinding.bind. Both use
 * R.layout.fragment_search and DataBindingUtil's default component when none is supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.ClearEditText;
import com.cz.hymn.R;
import com.cz.hymn.ui.search.SearchViewModel;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView searchInput;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  /**
   * Typed as ClearEditText from the core control package, not a platform widget.
   */
  @NonNull
  public final ClearEditText queryInput;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ListView resultList;

  @NonNull
  public final ListView historyList;

  @NonNull
  public final RadioGroup filterGroup;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyText;

  /**
   * Null until setViewModel in a concrete subclass stores one; getViewModel hands back this field
   * as is.
   */
  @Bindable
  public SearchViewModel viewModel;

  /**
   * Fifteen views arrive by position. resultList and historyList share a type, as do firstRadio
   * and secondRadio and the two CheckBoxes, so a swapped pair still compiles but binds names to
   * the wrong views.
   */
  public SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView searchInput, ImageButton clearButton, Button confirmButton,
      CheckBox firstCheckBox, CheckBox secondCheckBox, ClearEditText queryInput,
      LinearLayout resultLayout, RelativeLayout emptyLayout, ListView resultList,
      ListView historyList, RadioGroup filterGroup, RadioButton firstRadio, RadioButton secondRadio,
      Toolbar toolbar, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.queryInput = queryInput;
    this.resultLayout = resultLayout;
    this.emptyLayout = emptyLayout;
    this.resultList = resultList;
    this.historyList = historyList;
    this.filterGroup = filterGroup;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  /**
   * Abstract here; the implementing subclass decides how setting the view model refreshes the
   * views.
   */
  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component and passes it to the two-argument inflate, which inflates with
    // no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false leaves it unattached, with root used only
    // for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static SearchFragmentBinding bind(@NonNull View view) {
    // Binds an existing view using fragment_search's layout id and the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchFragmentBinding)bind(component, view, R.layout.fragment_search);
  }
}
