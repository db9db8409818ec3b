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

import d.h0_2;
import d.i0_2;

/**
 * Binding for R.layout.list_item_collection with one bindable ImageCollection variable.
 */
public abstract class ListItemCollectionBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter, which also marks the binding dirty; assigning it directly
   * skips the rebind.
   */
  @Bindable
  public ImageCollection collection;

  @h0_2
  public final TextView textView;

  public ListItemCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Null is accepted; the bound text view then receives a null name.
   */
  public abstract void setCollection(@i0_2 ImageCollection collection);

  @i0_2
  public ImageCollection getCollection() {
    return collection;
  }

  @h0_2
  public static ListItemCollectionBinding inflate(@h0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @h0_2
  public static ListItemCollectionBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 ViewGroup root, boolean attachToRoot, @i0_2 Object component) {
    // Cast holds only because R.layout.list_item_collection maps to this binding type.
    return (ListItemCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_collection, root, attachToRoot, component);
  }

  @h0_2
  public static ListItemCollectionBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @h0_2
  public static ListItemCollectionBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 Object component) {
    return (ListItemCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_collection, null, false, component);
  }

  /**
   * The view must be the root of a list_item_collection layout.
   */
  public static ListItemCollectionBinding bind(@h0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCollectionBinding bind(@h0_2 View view, @i0_2 Object component) {
    return (ListItemCollectionBinding) ViewDataBinding.bind(component, view, R.layout.list_item_collection);
  }
}
