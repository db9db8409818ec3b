/*
 * Typed holder for the spinner_dropdown layout: a single label text and a bindable
 * ImageCollection. Static inflate and bind methods reach ViewDataBinding with that layout ID and
 * cast the result, and a subclass implements setImageCollection to store the item and refresh the
 * label.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.ImageCollection;

public abstract class SpinnerDropdownBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  /**
   * Read back by getImageCollection; changed through the abstract setImageCollection.
   */
  @Bindable
  public ImageCollection imageCollection;

  public SpinnerDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
  }

  @Nullable
  public ImageCollection getImageCollection() {
    return imageCollection;
  }

  public abstract void setImageCollection(@Nullable ImageCollection imageCollection);

  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the overload that takes a root and an attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates spinner_dropdown; root supplies layout params and, when
    // attachToRoot is true, also receives the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.spinner_dropdown, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.spinner_dropdown, null, false, component);
  }

  public static SpinnerDropdownBinding bind(@NonNull View view) {
    // Wraps an existing spinner_dropdown view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerDropdownBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from spinner_dropdown.
    return (SpinnerDropdownBinding)ViewDataBinding.bind(component, view, R.layout.spinner_dropdown);
  }
}
