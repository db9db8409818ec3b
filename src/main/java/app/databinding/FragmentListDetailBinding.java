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

/**
 * Base class for the list-detail screen binding. It holds the typed view references, and a
 * subclass provides setViewModel.
 */
public abstract class FragmentListDetailBinding extends ViewDataBinding {
    @d.h0_2
    public final IconButton btnBack;
    @d.h0_2
    public final ImageButton btnMenu;
    @d.h0_2
    public final IconButton btnPlayAll;
    @d.h0_2
    public final ImageButton btnSearch;
    @d.h0_2
    public final IconButton btnSort;
    @d.h0_2
    public final ImageView imgCover;
    @d.h0_2
    public final ConstraintLayout layoutContent;
    @d.h0_2
    public final RelativeLayout layoutHeader;
    @d.h0_2
    public final ConstraintLayout layoutRoot;
    @d.h0_2
    public final ListView listView;
    @androidx.databinding.c_2
    public SongHomeViewModel viewModel;
    @d.h0_2
    public final Toolbar toolbar;
    @d.h0_2
    public final TextView tvCount;
    @d.h0_2
    public final IconTextView tvIcon;
    @d.h0_2
    public final TextView tvInfo;
    @d.h0_2
    public final TextView tvSubtitle;
    @d.h0_2
    public final TextView tvTitle;

    public abstract void setViewModel(@d.i0_2 SongHomeViewModel songHomeViewModel);

    @d.i0_2
    public SongHomeViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The argument order differs from the field order, for example btnMenu comes before btnBack.
     * Subclasses must pass the views in this exact positional order.
     */
    public FragmentListDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageButton btnMenu, IconButton btnBack, ImageButton btnSearch, IconButton btnPlayAll, IconButton btnSort, ConstraintLayout layoutContent, RelativeLayout layoutHeader, ImageView imgCover, ConstraintLayout layoutRoot, ListView listView, Toolbar toolbar, TextView tvTitle, TextView tvSubtitle, IconTextView tvIcon, TextView tvInfo, TextView tvCount) {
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

    @d.h0_2
    public static FragmentListDetailBinding inflate(@d.h0_2 LayoutInflater layoutInflater) {
        // Uses the default binding component. The overloads that take a component are deprecated.
        return inflate(layoutInflater, androidx.databinding.n_2.i());
    }

    @Deprecated
    @d.h0_2
    public static FragmentListDetailBinding inflate(@d.h0_2 LayoutInflater layoutInflater, @d.i0_2 Object bindingComponent) {
        // The view is inflated without a parent and not attached, so its layout params are not
        // resolved against any container.
        return (FragmentListDetailBinding) ViewDataBinding.h0(layoutInflater, com.cz.hymn.R.layout.fragment_list_detail, null, false, bindingComponent);
    }

    @d.h0_2
    public static FragmentListDetailBinding inflate(@d.h0_2 LayoutInflater layoutInflater, @d.i0_2 ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.n_2.i());
    }

    @Deprecated
    @d.h0_2
    public static FragmentListDetailBinding inflate(@d.h0_2 LayoutInflater layoutInflater, @d.i0_2 ViewGroup viewGroup, boolean attachToRoot, @d.i0_2 Object bindingComponent) {
        return (FragmentListDetailBinding) ViewDataBinding.h0(layoutInflater, com.cz.hymn.R.layout.fragment_list_detail, viewGroup, attachToRoot, bindingComponent);
    }

    public static FragmentListDetailBinding bind(@d.h0_2 View view) {
        return bind(view, androidx.databinding.n_2.i());
    }

    @Deprecated
    public static FragmentListDetailBinding bind(@d.h0_2 View view, @d.i0_2 Object bindingComponent) {
        // The view must come from fragment_list_detail. The cast fails if the binding created for
        // the view is of a different type.
        return (FragmentListDetailBinding) ViewDataBinding.x(bindingComponent, view, com.cz.hymn.R.layout.fragment_list_detail);
    }
}
