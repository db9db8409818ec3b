/*
 * Data-binding class for the favourites fragment: the static table gives each view id a slot in
 * the array that mapBindings fills, and the constructor hands those views to the superclass. A
 * dirty-flag field marks pending work, which executeBindings clears without reading the view
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.hymn.ui.favorite.FavoriteViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_favorite; it binds views only, no expression reads the model.
 */
public class FragmentFavoriteBindingImpl extends FragmentFavoriteBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root layout and slots 1 to 7 are the views with ids, so mapBindings is asked
     * for 8 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 means bindings are pending from construction until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(com.cz.hymn.R.id.toolbar, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.header, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBack, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.tabLayout, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.progressBar, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.vpFavorite, 7);
    }

    public FragmentFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 3 first, then 2,
        // 6, 5, 1, 4, 7.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (RelativeLayout) bindings[2]
            , (ProgressBar) bindings[6]
            , (TabLayout) bindings[5]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            , (ViewPager) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if (this.mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Any nonzero flag makes hasPendingBindings true until executeBindings sets it back to
        // zero.
        synchronized(this) { this.mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 4 is accepted, and it goes to the view model; any other id returns
        // false.
        if (4 == variableId) {
            setViewModel((FavoriteViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FavoriteViewModel viewModel) {
        // The value is only stored: no flag is set and no rebind is requested.
        this.mViewModel = viewModel;
    }
}
