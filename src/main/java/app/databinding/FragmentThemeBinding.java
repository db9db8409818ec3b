/*
 * Holds the six views of the fragment_theme layout as final fields: three containers (top, bottom,
 * colorLayout), a title text view, and ok and close buttons. It also offers static factories that
 * inflate or bind R.layout.fragment_theme. No bindable variable is declared, so an instance
 * carries only view references.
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

public abstract class FragmentThemeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments come in alphabetical id order, which differs from the slot numbers the concrete
   * subclass assigns. Two Buttons and two LinearLayouts share types, so a swapped pair compiles
   * but wires the wrong view.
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

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the (inflater, component) overload, inflating with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params. The new views are added to it only when attachToRoot
    // is true.
    return (FragmentThemeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_theme, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and false for attach.
    return (FragmentThemeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_theme, null, false, component);
  }

  public static FragmentThemeBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view without inflating; it must be a fragment_theme root for the cast to
    // hold.
    return (FragmentThemeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_theme);
  }
}
