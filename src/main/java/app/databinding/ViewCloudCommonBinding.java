/*
 * Holds the button, check box, list and container layout of the shared cloud view, together with
 * the CloudViewModel bound to it. Every static bind and inflate method resolves to
 * R.layout.view_cloud_common through ViewDataBinding. The object returned is a concrete subclass,
 * which implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.cloud.CloudViewModel;

public abstract class ViewCloudCommonBinding extends ViewDataBinding {

    /**
     * Read back by getViewModel; the subclass's setViewModel writes it.
     */
    @Bindable
    public CloudViewModel viewModel;

    @NonNull
    public final Button button;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout layout;

    /**
     * The four views are final and set once here, so these references never change for the
     * binding's lifetime.
     */
    public ViewCloudCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button button, CheckBox checkBox, ListView listView, LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.checkBox = checkBox;
        this.listView = listView;
        this.layout = layout;
    }

    /**
     * Uses the default component; the view must be a root inflated from view_cloud_common for the
     * cast to succeed.
     */
    public static ViewCloudCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component variant that the one-argument bind delegates to.
     */
    @Deprecated
    public static ViewCloudCommonBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCloudCommonBinding)ViewDataBinding.bind(component, view, R.layout.view_cloud_common);
    }

    /**
     * Inflates with no parent and without attaching, by way of the component overload.
     */
    @NonNull
    public static ViewCloudCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root supplies layout parameters, and attachToRoot decides whether the view is also added
     * to it.
     */
    @NonNull
    public static ViewCloudCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends in this ViewDataBinding.inflateInternal call.
     */
    @Deprecated
    @NonNull
    public static ViewCloudCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewCloudCommonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_cloud_common, root, attachToRoot, component);
    }

    /**
     * Null parent and attachToRoot false: the caller adds the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static ViewCloudCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ViewCloudCommonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_cloud_common, null, false, component);
    }

    public abstract void setViewModel(@Nullable CloudViewModel viewModel);

    /**
     * Returns the model last stored, or null before any assignment.
     */
    @Nullable
    public CloudViewModel getViewModel() {
        return viewModel;
    }
}
