package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

import d.h0_2;
import d.i0_2;

/**
 * Base binding for R.layout.list_item_alert_1, exposing its single text view; it has no bindable
 * variable.
 */
public abstract class ListItemAlertBinding extends ViewDataBinding {
  @h0_2
  public final TextView text;

  /**
   * The text argument comes from the subclass that resolves the view from the layout.
   */
  public ListItemAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * The static inflate methods route through the default binding component.
   */
  @h0_2
  public static ListItemAlertBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @h0_2
  public static ListItemAlertBinding inflate(@h0_2 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @h0_2
  public static ListItemAlertBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 ViewGroup root, boolean attachToRoot, @i0_2 Object component) {
    // All inflate overloads use R.layout.list_item_alert_1, so this class and the layout must
    // change together.
    return ViewDataBinding.<ListItemAlertBinding>inflateInternal(inflater, R.layout.list_item_alert_1, root, attachToRoot, component);
  }

  @Deprecated
  @h0_2
  public static ListItemAlertBinding inflate(@h0_2 LayoutInflater inflater,
      @i0_2 Object component) {
    return ViewDataBinding.<ListItemAlertBinding>inflateInternal(inflater, R.layout.list_item_alert_1, null, false, component);
  }

  public static ListItemAlertBinding bind(@h0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAlertBinding bind(@h0_2 View view, @i0_2 Object component) {
    // bind attaches to an already inflated view, which must come from R.layout.list_item_alert_1
    // for the cast to hold.
    return (ListItemAlertBinding)bind(component, view, R.layout.list_item_alert_1);
  }
}
