/*
 * Gives typed access to a CheckBox, a TextView named name and an IconTextView in the
 * list_item_transfer layout, plus a bindable FileInfo held in mFileInfo. Instances come either
 * from the inflate overloads, which build the row through inflateInternal, or from bind, which
 * wraps an existing row. Overloads without a component use DataBindingUtil.getDefaultComponent.
 * How setFileInfo updates the three views is left to the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.IconTextView;
import com.cz.hymn.R;
import com.cz.hymn.model.entity.FileInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ListItemTransferBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView name;

  @NonNull
  public final IconTextView icon;

  /**
   * Starts as null, and getFileInfo returns whatever is stored here.
   */
  @Bindable
  public FileInfo mFileInfo;

  /**
   * The three views are stored exactly as given, so the argument order must match checkBox, name,
   * icon.
   */
  public ListItemTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView name, IconTextView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.name = name;
    this.icon = icon;
  }

  public abstract void setFileInfo(@Nullable FileInfo fileInfo);

  @Nullable
  public FileInfo getFileInfo() {
    return mFileInfo;
  }

  @NonNull
  public static ListItemTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new row is added to root immediately; with false, root only
    // supplies layout parameters and the row stays detached.
    return ViewDataBinding.<ListItemTransferBinding>inflateInternal(inflater, R.layout.list_item_transfer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemTransferBinding>inflateInternal(inflater, R.layout.list_item_transfer, null, false, component);
  }

  public static ListItemTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTransferBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemTransferBinding)bind(component, view, R.layout.list_item_transfer);
  }
}
