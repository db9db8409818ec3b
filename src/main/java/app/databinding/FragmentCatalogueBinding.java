/*
 * Holds typed references to the views of the fragment_catalogue layout and a bindable
 * CatalogueViewModel slot. Its static factories create an instance either by inflating that layout
 * or by binding a view that is already inflated. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil's default component. A
 * concrete subclass receives the views through the constructor and must implement setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.core.control.ClearEditText;
import com.cz.hymn.R;
import com.cz.hymn.ui.catalogue.CatalogueViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentCatalogueBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLeft;
    @NonNull
    public final ImageButton btnMenu;
    @NonNull
    public final Button btnRight;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutRight;
    @NonNull
    public final ScrollView scrollContent;
    @NonNull
    public final ClearEditText searchInput;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager viewPager;
    /**
     * No code in this class assigns it, so getViewModel returns null until a subclass or caller
     * writes it.
     */
    @Bindable
    public CatalogueViewModel viewModel;

    /**
     * The view arguments come in a different order from the field declarations, and each is stored
     * in the field of the same name, so callers must pass them in the order listed here.
     * _localFieldCount is passed unchanged to ViewDataBinding as the number of observable fields
     * it tracks.
     */
    public FragmentCatalogueBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btnMenu,
                                    Button btnLeft, Button btnRight, LinearLayout layoutContent,
                                    RelativeLayout layoutRight, ScrollView scrollContent, TabLayout tabLayout,
                                    Toolbar toolbar, ClearEditText searchInput, TextView tvTitle, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMenu = btnMenu;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.layoutContent = layoutContent;
        this.layoutRight = layoutRight;
        this.scrollContent = scrollContent;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component, which inflates with a
        // null parent and attachToRoot false, so the hierarchy comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCatalogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCatalogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root. Otherwise root only supplies layout
        // parameters, and a null root gives a hierarchy with no parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalogue, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentCatalogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_catalogue, null, false, component);
    }

    public static FragmentCatalogueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCatalogueBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a fragment_catalogue hierarchy, because the
        // lookup is keyed by that layout id.
        return (FragmentCatalogueBinding) ViewDataBinding.bind(component, view, R.layout.fragment_catalogue);
    }

    @Nullable
    public CatalogueViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Implementations decide how assigning the view model marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable CatalogueViewModel viewModel);
}
