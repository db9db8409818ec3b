/*
 * Concrete binding extending FragmentAlertBinding. It registers four ids in slots 1 to 4, keeps
 * the root LinearLayout in slot 0 and passes the four views to the superclass constructor. It has
 * no variables: setVariable stores nothing, and executeBindings only resets the dirty flag. The
 * flag is written and read under synchronized(this) by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SongPanelBindingImpl extends FragmentAlertBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root, so the four ids take slots 1 through 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.top, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.contentLayout, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.buttonsLayout, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public SongPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the four registered ids; adding an id needs a map entry and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SongPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in FragmentAlertBinding's constructor order (4, 3, 1, 2), not numeric order, so
        // each must line up with the matching superclass parameter.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared and setRootTag records this binding on the root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the single bit used is 0x1L; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id, yet nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole binding pass; after it hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
