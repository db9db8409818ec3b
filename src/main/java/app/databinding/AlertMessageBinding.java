/*
 * Abstract DataBinding base for the alert message layout: it holds the four views found by id and
 * supplies the static factories that build the concrete binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the fragment_alert_message layout id. The overloads without
 * a component argument pass DataBindingUtil's default component instead. bind does the same for an
 * already inflated view through ViewDataBinding.bind. Subclasses provide the rebinding logic,
 * while this constructor only forwards the root and the local field count and stores the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

// DataBinding generated base class for res/layout/fragment_alert_message.xml.
public abstract class AlertMessageBinding extends ViewDataBinding {

  // Views bound by id in the layout.
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  public AlertMessageBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout buttonsLayout, RelativeLayout topLayout, TextView messageView,
      TextView titleView) {
    // The local field count tells the base how many observable slots to reserve;
    // AlertMessageBindingImpl passes 0 because it observes nothing.
    super(bindingComponent, root, localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.topLayout = topLayout;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @NonNull
  public static AlertMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with no parent and is not
    // attached to one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AlertMessageBinding) ViewDataBinding.inflateInternal(inflater, com.cz.hymn.R.layout.fragment_alert_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AlertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (AlertMessageBinding) ViewDataBinding.inflateInternal(inflater, com.cz.hymn.R.layout.fragment_alert_message, null, false, bindingComponent);
  }

  public static AlertMessageBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from fragment_alert_message, because the layout id
    // decides which binding class the library builds.
    return (AlertMessageBinding)ViewDataBinding.bind(bindingComponent, view, com.cz.hymn.R.layout.fragment_alert_message);
  }
}
