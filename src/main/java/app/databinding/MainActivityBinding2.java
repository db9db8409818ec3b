/*
 * Binds the main activity layout by collecting twelve views, the root plus eleven registered ids,
 * into an array and passing them to the parent binding's typed fields. No view reads the main view
 * model. The dirty-flag cycle, set by invalidateAll and cleared by executeBindings, therefore only
 * tracks whether a pass is pending. setViewModel just stores the reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class MainActivityBinding2 extends MainActivityBinding  {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered from 1 because slot 0 of the bindings array is the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.drawer_layout, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.contentLayout, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.splitMainLayout, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.constraintLayout, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.container, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.overlay, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.leftContainer, 7);
        sViewsWithIds.put(com.cz.hymn.R.id.playLayout, 8);
        sViewsWithIds.put(com.cz.hymn.R.id.btnPayInfo, 9);
        sViewsWithIds.put(com.cz.hymn.R.id.leftLayout, 10);
        sViewsWithIds.put(com.cz.hymn.R.id.menuFragment, 11);
    }

    /**
     * -1 sets all bits, so a pass counts as pending from construction onward.
     */
    public long mDirtyFlags = -1L;
    public MainActivityBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 12 is the root plus the eleven ids above, so adding an id needs both a map entry and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public MainActivityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is reordered to the parent's parameter order: slot 9 (btnPayInfo) is the first
        // argument, and slot 0, the root, is the eleventh.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.miniPlayerLayout.setTag(null);
        // Ties this binding to the root view so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                // There are no bound expressions, so only the flags are reset.
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 2 stands for an invalidate-everything request.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; a non-null value that is not a MainViewModel throws
        // ClassCastException at the cast.
        if (4 == variableId) {
            setViewModel((com.cz.hymn.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.cz.hymn.ui.main.MainViewModel ViewModel) {
        // Stored without marking any flag, so assigning a model triggers no binding pass.
        this.viewModel = ViewModel;
    }
}
