/*
 * Wraps the fragment_words layout, keeping ten views (a RadioGroup with three RadioButtons, three
 * ImageButtons, a TextView, a RelativeLayout and a ConstraintLayout) plus the WordsViewModel bound
 * to them. Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads end in
 * ViewDataBinding.bind, always with R.layout.fragment_words. Overloads with no component argument
 * take DataBindingUtil's default. A concrete subclass implements setViewModel, and getViewModel
 * only returns the field it fills.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.main.WordsViewModel;

public abstract class WordsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageButton settingsButton;

  /**
   * Stays null until setViewModel runs in the subclass.
   */
  @Bindable
  public WordsViewModel viewModel;

  /**
   * Views are matched by position. The three RadioButtons share a type, as do the three
   * ImageButtons, so swapping within either group compiles but wires names to the wrong views.
   */
  public WordsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, RadioGroup radioGroup, RadioButton firstRadio,
      RadioButton secondRadio, RadioButton thirdRadio, TextView titleText, ImageButton searchButton,
      ConstraintLayout bottomLayout, ImageButton menuButton, ImageButton settingsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.radioGroup = radioGroup;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.titleText = titleText;
    this.searchButton = searchButton;
    this.bottomLayout = bottomLayout;
    this.menuButton = menuButton;
    this.settingsButton = settingsButton;
  }

  public abstract void setViewModel(@Nullable WordsViewModel viewModel);

  @Nullable
  public WordsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WordsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WordsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root receives the inflated tree only when attachToRoot is true; otherwise it just provides
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_words, root, attachToRoot, component);
  }

  @NonNull
  public static WordsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the deprecated overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WordsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_words, null, false, component);
  }

  public static WordsFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view by fragment_words' layout id and narrows it to this type.
    return (WordsFragmentBinding)bind(component, view, R.layout.fragment_words);
  }
}
