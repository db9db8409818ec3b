/*
 * A static table gives each view id of the catalogue layout a slot, and the constructor collects
 * those views once through mapBindings and passes them to the base class. mDirtyFlags records
 * whether a rebind is pending. The view model can arrive through setViewModel or setVariable, but
 * executeBindings only clears the flag, so setting it changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.catalogue.CatalogueViewModel;

/**
 * Catalogue screen binding. It maps twelve views and has no bound expressions.
 */
class FragmentCatalogueBindingImpl extends FragmentCatalogueBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.toolbar, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.header, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBack, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.btnRight, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.tabLayout, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.tvSongFilter, 7);
        sViewsWithIds.put(com.cz.hymn.R.id.vpSong, 8);
        sViewsWithIds.put(com.cz.hymn.R.id.btnShowCategory, 9);
        sViewsWithIds.put(com.cz.hymn.R.id.svCategory, 10);
        // The slot indices 1–11 must match the casts in the constructor. Slot 0 is the root.
        sViewsWithIds.put(com.cz.hymn.R.id.categoryLayout, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks the view tree under root once and fills an array with each view found, at its slot
     * from sViewsWithIds, then delegates to the other constructor.
     */
    public FragmentCatalogueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the slot count, one more than the highest index 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentCatalogueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views passed here must follow the parameter order of the base constructor, not the
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ScrollView) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.cz.core.control.ClearEditText) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // Slot 0 is the layout root, which is kept in its own field rather than passed to the base
        // constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the layout tag that mapBindings read. The following setRootTag(root) then
        // leaves the root tagged with this binding, so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so hasPendingBindings stays true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 4 returns false, so the caller can tell this layout has no such
        // variable. A value of the wrong type for id 4 fails the cast.
        if (4 == variableId) {
            setViewModel((CatalogueViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CatalogueViewModel ViewModel) {
        // The view model is only stored. No view reads it, so no rebind is needed.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, this only clears the pending flag so hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
