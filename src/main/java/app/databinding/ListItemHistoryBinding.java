/*
 * Describes the list_item_history row: four text views for book name, song name, number and time,
 * plus a bindable History that a subclass turns into text. setHistory is abstract, so the subclass
 * stores the value and schedules a rebind. getHistory returns whatever was last stored. The static
 * factories inflate list_item_history or bind an existing view, and the overloads without a
 * component forward with DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.History;

public abstract class ListItemHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvBookName;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNo;
    @NonNull
    public final TextView tvTime;
    @Bindable
    public History mHistory;
    /**
     * Takes the four text views in book name, name, number, time order; the subclass must pass its
     * slots in this same order.
     */
    public ListItemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvBookName, TextView tvName, TextView tvNo, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBookName = tvBookName;
        this.tvName = tvName;
        this.tvNo = tvNo;
        this.tvTime = tvTime;
    }
    /**
     * Subclasses must store the value in mHistory and request a rebind so the four text views
     * follow the new item.
     */
    public abstract void setHistory(@Nullable History history);
    @Nullable
    public History getHistory() {
        return mHistory;
    }
    @NonNull
    public static ListItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_history, root, attachToRoot, component);
    }
    /**
     * Inflates a detached row; the caller, typically a list adapter, adds it to its parent.
     */
    @NonNull
    public static ListItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_history, null, false, component);
    }
    /**
     * Binds a view that already holds list_item_history; the cast assumes the framework maps this
     * layout ID to this type.
     */
    public static ListItemHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemHistoryBinding)ViewDataBinding.bind(component, view, R.layout.list_item_history);
    }
}
