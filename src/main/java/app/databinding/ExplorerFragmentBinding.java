/*
 * Declares the binding for the fragment_explorer layout. It holds final references to six views
 * (back button, header, tab bar, toolbar, title text and view pager) and a bindable
 * ExplorerViewModel field that subclasses assign through setVm. The static inflate and bind
 * methods select the layout by its resource id and cast the binding that ViewDataBinding returns.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.hymn.ui.explorer.ExplorerViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ExplorerFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Read by getVm and written by subclasses through setVm.
     */
    @androidx.databinding.Bindable
    public ExplorerViewModel vm;

    /**
     * Takes views the subclass has already located in the inflated layout and stores them;
     * localFieldCount is passed through unchanged to ViewDataBinding.
     */
    public ExplorerFragmentBinding(Object _bindingComponent, View root, int localFieldCount
        , ImageButton btnBack
        , RelativeLayout header
        , TabLayout tabLayout
        , Toolbar toolbar
        , TextView titleView
        , ViewPager viewPager
    ) {
        super(_bindingComponent, root, localFieldCount);
            this.btnBack = btnBack;
            this.header = header;
            this.tabLayout = tabLayout;
            this.toolbar = toolbar;
            this.titleView = titleView;
            this.viewPager = viewPager;
    }

    public abstract void setVm(@Nullable ExplorerViewModel vm);

    @Nullable
    public ExplorerViewModel getVm() {
        return vm;
    }

    @NonNull
    public static ExplorerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExplorerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExplorerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on fragment_explorer producing an ExplorerFragmentBinding; with
        // attachToRoot false the parent only supplies layout parameters and the view is not added
        // to it.
        return (ExplorerFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.cz.hymn.R.layout.fragment_explorer, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ExplorerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the view detached, without parent layout
        // parameters.
        return (ExplorerFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.cz.hymn.R.layout.fragment_explorer, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_explorer instead of inflating a new one.
     */
    public static ExplorerFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExplorerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExplorerFragmentBinding)bind(component, view, com.cz.hymn.R.layout.fragment_explorer);
    }
}
