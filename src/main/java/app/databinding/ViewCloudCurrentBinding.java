/*
 * Holds typed references to the root LinearLayout, two buttons and a ListView of the
 * view_cloud_current layout, plus a bindable CloudViewModel slot. Its static factories either
 * inflate that layout or bind a view that already exists. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in ViewDataBinding.bind, with the shorter
 * forms supplying DataBindingUtil's default component. Subclasses supply the views through the
 * constructor and implement setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.cloud.CloudViewModel;

public abstract class ViewCloudCurrentBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLeft;
    @NonNull
    public final Button btnRight;
    @NonNull
    public final ListView listCloud;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * No code in this class assigns it, so getViewModel returns null until a subclass or caller
     * sets it.
     */
    @Bindable
    public CloudViewModel viewModel;

    public ViewCloudCurrentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout rootLayout, Button btnLeft, Button btnRight, ListView listCloud) {
        // Each view argument is stored in the field of the same name, and _localFieldCount is
        // passed unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.listCloud = listCloud;
    }

    @NonNull
    public static ViewCloudCurrentBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, so the hierarchy is inflated with no parent and
        // is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCloudCurrentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCloudCurrentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_cloud_current, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewCloudCurrentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false gives a hierarchy with no parent, which the caller
        // must add to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_cloud_current, null, false, component);
    }

    public static ViewCloudCurrentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCloudCurrentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a view_cloud_current hierarchy.
        return (ViewCloudCurrentBinding) ViewDataBinding.bind(component, view, R.layout.view_cloud_current);
    }

    @Nullable
    public CloudViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Implementations decide whether assigning the view model marks the binding dirty and requests
     * a rebind.
     */
    public abstract void setViewModel(@Nullable CloudViewModel viewModel);
}
