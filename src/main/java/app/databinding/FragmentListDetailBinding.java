/*
 * Abstract base binding for the list-detail fragment layout. It holds final references to sixteen
 * views and a bindable SongHomeViewModel. Subclasses supply setViewModel, and getViewModel simply
 * returns the field. Each static inflate and bind overload ends in a ViewDataBinding call for
 * R.layout.fragment_list_detail and casts the result to this type. The overloads without a
 * component parameter pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.IconButton;
import com.cz.core.control.IconTextView;
import com.cz.hymn.ui.song.SongHomeViewModel;

public abstract class FragmentListDetailBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final IconButton btnBack;
    @androidx.annotation.NonNull
    public final ImageButton btnMenu;
    @androidx.annotation.NonNull
    public final IconButton btnPlayAll;
    @androidx.annotation.NonNull
    public final ImageButton btnSearch;
    @androidx.annotation.NonNull
    public final IconButton btnSort;
    @androidx.annotation.NonNull
    public final ImageView imgCover;
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutContent;
    @androidx.annotation.NonNull
    public final RelativeLayout layoutHeader;
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutRoot;
    @androidx.annotation.NonNull
    public final ListView listView;
    /**
     * Holds the variable that a subclass's setViewModel sets; it is null until that call.
     */
    @androidx.databinding.Bindable
    public SongHomeViewModel viewModel;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;
    @androidx.annotation.NonNull
    public final TextView tvCount;
    @androidx.annotation.NonNull
    public final IconTextView tvIcon;
    @androidx.annotation.NonNull
    public final TextView tvInfo;
    @androidx.annotation.NonNull
    public final TextView tvSubtitle;
    @androidx.annotation.NonNull
    public final TextView tvTitle;

    /**
     * Each subclass decides whether setting the view model marks bindings dirty and requests a
     * rebind.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable SongHomeViewModel songHomeViewModel);

    @androidx.annotation.Nullable
    public SongHomeViewModel getViewModel() {
        // Returns null when no view model has been set.
        return this.viewModel;
    }

    /**
     * The parameter order differs from the field order (btnMenu comes before btnBack), so
     * subclasses must pass views in this parameter order or fields of the same type are swapped
     * silently.
     */
    public FragmentListDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageButton btnMenu, IconButton btnBack, ImageButton btnSearch, IconButton btnPlayAll, IconButton btnSort, ConstraintLayout layoutContent, RelativeLayout layoutHeader, ImageView imgCover, ConstraintLayout layoutRoot, ListView listView, Toolbar toolbar, TextView tvTitle, TextView tvSubtitle, IconTextView tvIcon, TextView tvInfo, TextView tvCount) {
        // localFieldCount tells the base class how many observable fields this binding may track.
        super(bindingComponent, root, localFieldCount);
        this.btnMenu = btnMenu;
        this.btnBack = btnBack;
        this.btnSearch = btnSearch;
        this.btnPlayAll = btnPlayAll;
        this.btnSort = btnSort;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.imgCover = imgCover;
        this.layoutRoot = layoutRoot;
        this.listView = listView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvIcon = tvIcon;
        this.tvInfo = tvInfo;
        this.tvCount = tvCount;
    }

    @androidx.annotation.NonNull
    public static FragmentListDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentListDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the inflated view is returned detached.
        return (FragmentListDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, com.cz.hymn.R.layout.fragment_list_detail, null, false, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static FragmentListDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Same as the four-argument overload but with the default binding component.
        return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentListDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout's binding is not a
        // FragmentListDetailBinding.
        return (FragmentListDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, com.cz.hymn.R.layout.fragment_list_detail, viewGroup, attachToRoot, bindingComponent);
    }

    public static FragmentListDetailBinding bind(@androidx.annotation.NonNull View view) {
        // Binds an already inflated view rather than inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentListDetailBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        // The layout id is passed so the base class can look up the binding class for this layout.
        return (FragmentListDetailBinding) ViewDataBinding.bind(bindingComponent, view, com.cz.hymn.R.layout.fragment_list_detail);
    }
}
