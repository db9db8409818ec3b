/*
 * Implements the explorer fragment binding. mapBindings walks the inflated tree and fills a
 * seven-slot array, with the root at index 0 and the six id-bearing views at the indexes in
 * sViewsWithIds. The second constructor then passes those views to the superclass. The layout has
 * no binding expressions, so executeBindings only clears the dirty flags, and setVm stores the
 * model without scheduling a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.hymn.ui.explorer.ExplorerViewModel;
import com.google.android.material.tabs.TabLayout;

public class ExplorerFragmentBindingImpl extends ExplorerFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1 (every bit set) and is replaced by 0x2 when invalidateAll runs at the end of
     * the constructor.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // view ids mapped to their index in the bound views array
        sViewsWithIds.put(com.cz.hymn.R.id.toolbar, 1);
        // Index 0 is left out of this table because mapBindings places the root view there.
        sViewsWithIds.put(com.cz.hymn.R.id.header, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBack, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.tabLayout, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.vpExplorer, 6);
    }

    public ExplorerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ExplorerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero locally observed fields, which matches onFieldChange returning false for every
        // call.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TabLayout) bindings[5]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            , (ViewPager) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        synchronized(this) { this.mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only variable id 4 is accepted; any other id returns false and the value is ignored.
        if (4 == variableId) {
            variableSet = true;
            setVm((ExplorerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable ExplorerViewModel vm) {
        // No dirty bit is set here, so assigning a new model schedules no rebind.
        this.vm = vm;
    }
}
