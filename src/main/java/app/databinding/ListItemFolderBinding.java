/*
 * Binds the list_item_folder layout to a single ExplorerViewModel.FileInfo2 variable and exposes
 * no view fields. The folder value is kept in mFolder, which getFolder reads and the abstract
 * setFolder writes, and the concrete subclass decides how it reaches the views. The static inflate
 * and bind methods all use the same layout id, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.explorer.ExplorerViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ListItemFolderBinding extends ViewDataBinding {
  @Bindable
  public ExplorerViewModel.FileInfo2 mFolder;

  /**
   * Only the base class receives the arguments, since no views of this layout are kept as fields.
   */
  public ListItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFolder(@Nullable ExplorerViewModel.FileInfo2 folder);

  @Nullable
  public ExplorerViewModel.FileInfo2 getFolder() {
    return mFolder;
  }

  @NonNull
  public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no effect and the item is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFolderBinding>inflateInternal(inflater, R.layout.list_item_folder, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemFolderBinding>inflateInternal(inflater, R.layout.list_item_folder, null, false, component);
  }

  public static ListItemFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that is the root of list_item_folder.
    return (ListItemFolderBinding)bind(component, view, R.layout.list_item_folder);
  }
}
