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
 * Binding for R.layout.fragment_theme; fields are set once in the constructor from views resolved
 * by id.
 */
public abstract class FragmentThemeBinding extends ViewDataBinding {
  @h0_2
  public final LinearLayout bottom;

  @h0_2
  public final Button btnClose;

  @h0_2
  public final Button btnOk;

  @h0_2
  public final LinearLayout colorLayout;

  @h0_2
  public final RelativeLayout top;

  @h0_2
  public final TextView tvTitle;

  /**
   * Parameter order must match the index order the subclass passes from its bindings array.
   */
  public FragmentThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, Button btnClose, Button btnOk, LinearLayout colorLayout,
      RelativeLayout top, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.colorLayout = colorLayout;
    this.top = top;
    this.tvTitle = tvTitle;
  }

  @h0_2
  public static FragmentThemeBinding inflate(@h0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both root and component may be null; a null root gives no parent params.
   */
  @Deprecated
  @h0_2
  public static FragmentThemeBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 ViewGroup root, boolean attachToRoot, @i0_2 Object component) {
    return (FragmentThemeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_theme, root, attachToRoot, component);
  }

  @h0_2
  public static FragmentThemeBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @h0_2
  public static FragmentThemeBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 Object component) {
    // Inflates detached, with no parent for layout params.
    return (FragmentThemeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_theme, null, false, component);
  }

  /**
   * The view must be the root of a fragment_theme layout or the cast fails.
   */
  public static FragmentThemeBinding bind(@h0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThemeBinding bind(@h0_2 View view, @i0_2 Object component) {
    return (FragmentThemeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_theme);
  }
}
