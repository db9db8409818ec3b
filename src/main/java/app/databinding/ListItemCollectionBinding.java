/*
 * Binding for the list_item_collection layout: a single TextView plus a bindable ImageCollection
 * slot. The static factories inflate or attach R.layout.list_item_collection through
 * ViewDataBinding. The concrete subclass's setCollection stores the item and requests a rebind,
 * and that rebind copies the item's name into the text view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.ImageCollection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ListItemCollectionBinding extends ViewDataBinding {
  /**
   * Null until setCollection runs. The concrete subclass reads it during executeBindings.
   */
  @Bindable
  public ImageCollection collection;

  /**
   * This TextView is the layout's root view.
   */
  @NonNull
  public final TextView textView;

  public ListItemCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * The implementation must also mark the value dirty and request a rebind, or the text would not
   * update.
   */
  public abstract void setCollection(@Nullable ImageCollection collection);

  @Nullable
  public ImageCollection getCollection() {
    // Returns the last value passed to setCollection, or null.
    return collection;
  }

  @NonNull
  public static ListItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and the view is attached to root only when
    // attachToRoot is true.
    return (ListItemCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach give a detached view.
    return (ListItemCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_collection, null, false, component);
  }

  public static ListItemCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a list_item_collection root; otherwise the cast fails.
    return (ListItemCollectionBinding) ViewDataBinding.bind(component, view, R.layout.list_item_collection);
  }
}
