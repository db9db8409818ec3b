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

import d.h0_2;
import d.i0_2;

/**
 * Binding for R.layout.fragment_number; each final field holds the view of that id, assigned once
 * in the constructor and never reassigned.
 */
public abstract class FragmentNumberBinding extends ViewDataBinding {
  @h0_2
  public final LinearLayout addendumLayout;

  @h0_2
  public final Button btnAddendum;

  @h0_2
  public final Button btnBackspace;

  @h0_2
  public final Button btnClose;

  @h0_2
  public final Button btnOk;

  @h0_2
  public final Button button0;

  @h0_2
  public final Button button1;

  @h0_2
  public final Button button2;

  @h0_2
  public final Button button3;

  @h0_2
  public final Button button4;

  @h0_2
  public final Button button5;

  @h0_2
  public final Button button6;

  @h0_2
  public final Button button7;

  @h0_2
  public final Button button8;

  @h0_2
  public final Button button9;

  @h0_2
  public final RelativeLayout top;

  @h0_2
  public final TextView tvSelectedNo;

  /**
   * The view arguments arrive in the order the subclass reads them from its bindings array, so
   * this parameter order must match it exactly.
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

  /**
   * Uses the default binding component with no parent, so the returned root is not attached to any
   * container.
   */
  @h0_2
  public static FragmentNumberBinding inflate(@h0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a null root with attachToRoot true leaves nothing to attach to; the layout's own root
   * params apply only when a root is given.
   */
  @Deprecated
  @h0_2
  public static FragmentNumberBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 ViewGroup root, boolean attachToRoot, @i0_2 Object component) {
    return (FragmentNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_number, root, attachToRoot, component);
  }

  @h0_2
  public static FragmentNumberBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @h0_2
  public static FragmentNumberBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 Object component) {
    // A null parent means layout params declared on the layout root are not resolved against any
    // container.
    return (FragmentNumberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_number, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_number layout; the cast fails if the layout
   * maps to another binding class.
   */
  public static FragmentNumberBinding bind(@h0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNumberBinding bind(@h0_2 View view, @i0_2 Object component) {
    return (FragmentNumberBinding) ViewDataBinding.bind(component, view, R.layout.fragment_number);
  }
}
