/*
 * Declares the binding for the image fragment layout. It holds the zoomable image view and the
 * root layout in final fields set once by the constructor, plus a bindable image view model whose
 * setter a concrete subclass supplies. The static inflate and bind helpers all resolve to the
 * fragment_image layout. The short forms fill in the default binding component and forward to the
 * longer forms.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.TouchImageView;
import com.cz.hymn.ui.main.ImageViewModel;

public abstract class ImageFragmentBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TouchImageView touchImage;

  @androidx.annotation.NonNull
  public final RelativeLayout rootLayout;

  /**
   * Marked bindable so observers can be notified by property id when a subclass's setter changes
   * it.
   */
  @Bindable
  public ImageViewModel imageViewModel;

  public ImageFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TouchImageView touchImage, RelativeLayout rootLayout) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.touchImage = touchImage;
    this.rootLayout = rootLayout;
  }

  /**
   * Each subclass decides whether storing a model also schedules a rebind.
   */
  public abstract void setImageViewModel(@androidx.annotation.Nullable ImageViewModel imageViewModel);

  @androidx.annotation.Nullable
  public ImageViewModel getImageViewModel() {
    return imageViewModel;
  }

  @androidx.annotation.NonNull
  public static ImageFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ImageFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ImageFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates fragment_image and returns its binding; with attachToRoot true the
    // inflated view is also added to root.
    return ((ImageFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.cz.hymn.R.layout.fragment_image, root, attachToRoot, component));
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ImageFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // No parent is given, so the view is inflated detached, with attachToRoot false.
    return ((ImageFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.cz.hymn.R.layout.fragment_image, null, false, component));
  }

  public static ImageFragmentBinding bind(@androidx.annotation.NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageFragmentBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
    // The view must come from fragment_image, or the lookup and the cast to this type will not
    // match.
    return (ImageFragmentBinding)ViewDataBinding.bind(component, view, com.cz.hymn.R.layout.fragment_image);
  }
}
