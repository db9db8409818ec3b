/*
 * Abstract binding for the activity_load layout: it holds five views and the bindable
 * LoadViewModel. Every static inflate and bind method ends in the library's inflateInternal or
 * bind with that layout id, so the object returned is the concrete subclass the library creates.
 * The overloads without a component pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.load.LoadViewModel;

public abstract class LoadActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadImage;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView loadTitle;

  @NonNull
  public final TextView loadMessage;

  @NonNull
  public final TextView loadHint;

  /**
   * Marked bindable so changes can be announced to observers; it is written by the subclass's
   * setViewModel, not by this class.
   */
  @Bindable
  public LoadViewModel viewModel;

  public LoadActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadImage, RelativeLayout layout, TextView loadTitle, TextView loadMessage,
      TextView loadHint) {
    // The views arrive already located by the subclass; this constructor only keeps them.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadImage = loadImage;
    this.layout = layout;
    this.loadTitle = loadTitle;
    this.loadMessage = loadMessage;
    this.loadHint = loadHint;
  }

  public abstract void setViewModel(@Nullable LoadViewModel viewModel);

  @Nullable
  public LoadViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LoadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.cz.hymn.R.layout.activity_load, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.cz.hymn.R.layout.activity_load, null, false, component);
  }

  public static LoadActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (LoadActivityBinding)ViewDataBinding.bind(component, view, com.cz.hymn.R.layout.activity_load);
  }
}
