/*
 * Wraps the single text view of the list_item_alert_2 layout and provides factories to inflate
 * that layout or bind an existing view of it. Each overload without a component forwards to the
 * overload with one, supplying DataBindingUtil's default component. The layout ID is fixed inside
 * those calls, so the returned binding always describes list_item_alert_2.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public abstract class ListItemAlert2Binding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    /**
     * Stores the one text view after ViewDataBinding is given the root and the local field count;
     * the field is final and set only here.
     */
    public ListItemAlert2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    /**
     * Default-component inflate; root may be null when attachToRoot is false.
     */
    @NonNull
    public static ListItemAlert2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemAlert2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_alert_2, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent or attaching, leaving placement of the row view to the caller,
     * such as a list adapter.
     */
    @NonNull
    public static ListItemAlert2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemAlert2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_alert_2, null, false, component);
    }
    /**
     * Reuses an already inflated list_item_alert_2 view; the cast assumes the framework maps that
     * layout ID to this type.
     */
    public static ListItemAlert2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemAlert2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemAlert2Binding)ViewDataBinding.bind(component, view, R.layout.list_item_alert_2);
    }
}
