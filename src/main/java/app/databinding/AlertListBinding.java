/*
 * Gives typed access to the views of the alert list layout: a root linear layout, a list view, an
 * empty-state relative layout and a title text view. An instance comes either from inflating the
 * layout with one of the inflate overloads or from wrapping an already inflated view with bind.
 * The overloads without a component argument pass DataBindingUtil's default component and delegate
 * to the overloads that take one. The constructor only stores the four view references, all of
 * which live under the same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AlertListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView title;

  /**
   * Called with views already found in the inflated layout; the local field count is passed
   * straight to ViewDataBinding and no view is checked for null here.
   */
  public AlertListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ListView listView, RelativeLayout emptyView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.emptyView = emptyView;
    this.title = title;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root gets no layout params from a
   * container and is not added to one.
   */
  @NonNull
  public static AlertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static AlertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertListBinding>inflateInternal(inflater, com.cz.hymn.R.layout.fragment_alert_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertListBinding>inflateInternal(inflater, com.cz.hymn.R.layout.fragment_alert_list, null, false, component);
  }

  /**
   * The view must already be inflated from fragment_alert_list, because that layout id is the one
   * handed to the base bind call.
   */
  public static AlertListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlertListBinding)bind(component, view, com.cz.hymn.R.layout.fragment_alert_list);
  }
}
