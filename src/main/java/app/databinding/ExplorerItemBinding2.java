/*
 * Holds the views of the list_item_explorer row (a check box, an IconTextView and a name TextView)
 * together with the FileInfo2 it shows, and creates or attaches instances through ViewDataBinding.
 * Each inflate and bind overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The entry is read through getViewModel and set through
 * the abstract setVm, which a concrete subclass provides.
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
import com.cz.hymn.ui.explorer.ExplorerViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ExplorerItemBinding2 extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final IconTextView iconText;
    @NonNull
    public final TextView nameText;
    /**
     * getViewModel returns this field as it is; setVm is the abstract setter that fills it.
     */
    @Bindable
    public ExplorerViewModel.FileInfo2 viewModel;

    /**
     * Parameters run check box, name text, icon text, which differs from the field declaration
     * order; callers pass views by position, so keep this order.
     */
    public ExplorerItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox2, TextView nameText2, IconTextView iconText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox2;
        this.nameText = nameText2;
        this.iconText = iconText2;
    }

    @NonNull
    public static ExplorerItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExplorerItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ExplorerItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_explorer, root, attachToRoot, component);
    }

    @NonNull
    public static ExplorerItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExplorerItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false inflates the row without attaching it anywhere.
        return (ExplorerItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_explorer, (ViewGroup) null, false, component);
    }

    public static ExplorerItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExplorerItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view inflated from list_item_explorer.
        return (ExplorerItemBinding2) ViewDataBinding.bind(component, view, R.layout.list_item_explorer);
    }

    @Nullable
    public ExplorerViewModel.FileInfo2 getViewModel() {
        return this.viewModel;
    }

    /**
     * Named setVm although the field and getter use viewModel.
     */
    public abstract void setVm(@Nullable ExplorerViewModel.FileInfo2 fileInfo2);
}
