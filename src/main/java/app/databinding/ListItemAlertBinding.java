/*
 * Wraps the list_item_alert_1 layout, whose only referenced view is a TextView named text, and
 * declares no bindable variables. Callers either inflate the layout through one of the static
 * inflate overloads or attach to an existing row with bind. The overloads without a component look
 * up DataBindingUtil.getDefaultComponent and then delegate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ListItemAlertBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * text is stored as passed and, being final, is never reassigned.
   */
  public ListItemAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAlertBinding>inflateInternal(inflater, R.layout.list_item_alert_1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the row comes back detached for an adapter
    // or container to add.
    return ViewDataBinding.<ListItemAlertBinding>inflateInternal(inflater, R.layout.list_item_alert_1, null, false, component);
  }

  public static ListItemAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root view of list_item_alert_1 yields a binding of this type for the cast.
    return (ListItemAlertBinding)bind(component, view, R.layout.list_item_alert_1);
  }
}
