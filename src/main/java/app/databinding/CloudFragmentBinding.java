/*
 * Concrete binding, built on ViewCloudCurrentBinding, for a layout whose root RelativeLayout holds
 * a bottom LinearLayout, two buttons and a ListView. The two-argument constructor maps the root's
 * views into a five-slot array. The array constructor hands slots 1 to 4 to the parent and keeps
 * slot 0 as the root. A 64-bit dirty mask tracks pending work: invalidateAll sets one bit and
 * requests a rebind, hasPendingBindings reports any set bit, and executeBindings only clears the
 * mask, writing nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.cloud.CloudViewModel;

public class CloudFragmentBinding extends ViewCloudCurrentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids start at slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.bottom, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.btnRecord2, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.btnPlayRecord, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.lvMusic, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public CloudFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CloudFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (btnPlayRecord) is passed before slot 2 (btnRecord2). Keep this order matched to
        // the parent constructor's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.ListView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting mask with the single invalidate bit.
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
        // Only variable id 4 is accepted. Any other id returns false, so the caller can tell the
        // value was ignored.
        if (4 == variableId) {
            setViewModel((CloudViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CloudViewModel ViewModel) {
        // Stores the model in the inherited field without touching mDirtyFlags or requesting a
        // rebind.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so field changes are never reported as needing
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole binding pass. Afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
