/*
 * Exposes the seventeen views of the fragment_number layout as final fields: ten digit buttons,
 * backspace, ok, close and addendum buttons, a text view for the selected number, and two
 * containers. It also offers static factories that inflate or bind that layout. No bindable
 * variable is declared, so an instance carries only view references. Each factory goes through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_number.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentNumberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addendumLayout;

  @NonNull
  public final Button btnAddendum;

  @NonNull
  public final Button btnBackspace;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnOk;

  /**
   * The digits button0 to button9 are ten separate fields, not an array, so code that wires all
   * ten must name each one.
   */
  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvSelectedNo;

  /**
   * Parameters come in alphabetical id order. Fifteen of them are Buttons, so a caller that swaps
   * two still compiles but wires the wrong view. The concrete subclass must pass the views in
   * exactly this order.
   */
  public FragmentNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addendumLayout, Button btnAddendum, Button btnBackspace, Button btnClose,
      Button btnOk, Button button0, Button button1, Button button2, Button button3, Button button4,
      Button button5, Button button6, Button button7, Button button8, Button button9,
      RelativeLayout top, TextView tvSelectedNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addendumLayout = addendumLayout;
    this.btnAddendum = btnAddendum;
    this.btnBackspace = btnBackspace;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.top = top;
    this.tvSelectedNo = tvSelectedNo;
  }

  @NonNull
  public static FragmentNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the two-argument overload: no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null it provides layout params; the hierarchy is added to it only when
    // attachToRoot is true.
    return (FragmentNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_number, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and false for attach.
    return (FragmentNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_number, null, false, component);
  }

  public static FragmentNumberBinding bind(@NonNull View view) {
    // Falls back to the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Does not inflate; the given view must be a fragment_number root for the cast to succeed.
    return (FragmentNumberBinding) ViewDataBinding.bind(component, view, R.layout.fragment_number);
  }
}
