package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.explorer.ExplorerViewModel;

import d.h0_2;
import d.i0_2;

/**
 * Base binding for R.layout.list_item_folder; it holds no view fields, only the bindable folder
 * entry.
 */
public abstract class ListItemFolderBinding extends ViewDataBinding {
  /**
   * May be null until setFolder is called; the getter returns this field as it stands.
   */
  @Bindable
  public ExplorerViewModel.FileInfo2 mFolder;

  /**
   * No views are passed in, so the layout has no views with ids exposed as fields.
   */
  public ListItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the folder and schedules a rebind; null is accepted.
   */
  public abstract void setFolder(@i0_2 ExplorerViewModel.FileInfo2 folder);

  @i0_2
  public ExplorerViewModel.FileInfo2 getFolder() {
    return mFolder;
  }

  @h0_2
  public static ListItemFolderBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @h0_2
  public static ListItemFolderBinding inflate(@h0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @h0_2
  public static ListItemFolderBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 ViewGroup root, boolean attachToRoot, @i0_2 Object component) {
    // The root argument only supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<ListItemFolderBinding>inflateInternal(inflater, R.layout.list_item_folder, root, attachToRoot, component);
  }

  @Deprecated
  @h0_2
  public static ListItemFolderBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 Object component) {
    return ViewDataBinding.<ListItemFolderBinding>inflateInternal(inflater, R.layout.list_item_folder, null, false, component);
  }

  public static ListItemFolderBinding bind(@h0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFolderBinding bind(@h0_2 View view, @i0_2 Object component) {
    // The cast only holds for a view inflated from R.layout.list_item_folder.
    return (ListItemFolderBinding)bind(component, view, R.layout.list_item_folder);
  }
}
