/*
 * Collects typed references to the views of the fragment_settings layout: an image button, three
 * buttons, eleven check boxes, six radio buttons, two radio groups, three text views, a toolbar
 * and the enclosing layouts. The bindable field viewModel holds a SettingsViewModel; getViewModel
 * returns it and the abstract setViewModel replaces it, with the concrete subclass deciding how
 * its state reaches the views. Every view field is final, so the views are fixed at construction
 * and cannot be swapped later. Inflation goes through inflateInternal with the fragment_settings
 * id, and bind wraps a tree inflated from that layout; the shorter overloads add
 * DataBindingUtil.getDefaultComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.settings.SettingsViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  /**
   * The eleven check boxes are separate fields rather than an array, so code that handles all of
   * them has to name each one.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final CheckBox checkBox7;

  @NonNull
  public final CheckBox checkBox8;

  @NonNull
  public final CheckBox checkBox9;

  @NonNull
  public final CheckBox checkBox10;

  @NonNull
  public final CheckBox checkBox11;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The radio buttons and the two groups are kept as independent references; nothing here ties a
   * button to a group, so membership comes only from the view tree.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioButton radioButton6;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Unlike the other bindable fields in this package, this one has no m prefix, so code in the
   * package that reads it directly must use the name viewModel.
   */
  @Bindable
  public SettingsViewModel viewModel;

  /**
   * Each argument goes into the field of the same name, so callers must pass the views in exactly
   * this parameter order; swapping two views of the same type, such as two CheckBoxes, would still
   * compile but bind the wrong widget.
   */
  public SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, Button firstButton, Button secondButton, Button thirdButton,
      CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4,
      CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8,
      CheckBox checkBox9, CheckBox checkBox10, CheckBox checkBox11, RelativeLayout panelLayout,
      LinearLayout linearLayout, RelativeLayout relativeLayout, RadioButton radioButton1,
      RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4,
      RadioButton radioButton5, RadioButton radioButton6, RadioGroup radioGroup1,
      RadioGroup radioGroup2, ConstraintLayout constraintLayout, Toolbar toolbar,
      TextView textView1, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.checkBox9 = checkBox9;
    this.checkBox10 = checkBox10;
    this.checkBox11 = checkBox11;
    this.panelLayout = panelLayout;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Passing null clears the view model, since the parameter is marked with Nullable like the getter.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so inflation with or
    // without a parent ends in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a tree with no parent, and the caller attaches getRoot() to its container.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static SettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for the root of a fragment_settings tree.
    return (SettingsFragmentBinding)bind(component, view, R.layout.fragment_settings);
  }
}
