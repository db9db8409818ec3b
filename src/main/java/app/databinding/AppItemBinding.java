/*
 * Binds a list item layout with an icon, a name and a description to an AppInfo model. Only view
 * references and the model field live here; setAppInfo is abstract, so a subclass decides how a
 * new model is stored and reaches the views. getAppInfo returns whatever mAppInfo currently holds,
 * which is null until something sets it. The inflate and bind overloads work as in the other
 * bindings, targeting list_item_app and falling back to DataBindingUtil's default component when
 * none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.model.entity.AppInfo;

public abstract class AppItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  /**
   * Bindable property behind getAppInfo; it starts null and is written by a subclass's setAppInfo
   * or by direct assignment.
   */
  @Bindable
  public AppInfo mAppInfo;

  public AppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView name, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
    this.description = description;
  }

  /**
   * The parameter is nullable, so an implementation has to cope with a cleared model.
   */
  public abstract void setAppInfo(@Nullable AppInfo appInfo);

  @Nullable
  public AppInfo getAppInfo() {
    return mAppInfo;
  }

  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated row to root; false lets root provide layout parameters
   * only, which is the usual choice inside a list adapter.
   */
  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppItemBinding>inflateInternal(inflater, com.cz.hymn.R.layout.list_item_app, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppItemBinding>inflateInternal(inflater, com.cz.hymn.R.layout.list_item_app, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_app, whose layout id is passed to the base bind
   * call.
   */
  public static AppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppItemBinding)bind(component, view, com.cz.hymn.R.layout.list_item_app);
  }
}
