/*
 * Concrete binding for fragment_number. It finds the layout's views once through
 * ViewDataBinding.mapBindings, passes them to the superclass constructor, and keeps the root
 * ConstraintLayout. The layout has no variables or expressions. The dirty flag therefore only
 * records that a pass is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentNumberBindingImpl extends FragmentNumberBinding  {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed here; it holds
        // the root, as bindings[0] below shows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.tvSelectedNo, 2);
        sViewsWithIds.put(R.id.addendumLayout, 3);
        sViewsWithIds.put(R.id.btnAddendum, 4);
        sViewsWithIds.put(R.id.button1, 5);
        sViewsWithIds.put(R.id.button2, 6);
        sViewsWithIds.put(R.id.button3, 7);
        sViewsWithIds.put(R.id.button4, 8);
        sViewsWithIds.put(R.id.button5, 9);
        sViewsWithIds.put(R.id.button6, 10);
        sViewsWithIds.put(R.id.button7, 11);
        sViewsWithIds.put(R.id.button8, 12);
        sViewsWithIds.put(R.id.button9, 13);
        sViewsWithIds.put(R.id.btnBackspace, 14);
        sViewsWithIds.put(R.id.button0, 15);
        sViewsWithIds.put(R.id.btnOk, 16);
        sViewsWithIds.put(R.id.btnClose, 17);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length: the root plus the 17 ids above, which fill indices 1 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FragmentNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked to match the superclass's parameter order, not slot order. For example,
        // btnClose is the fourth view passed but sits in slot 17, and button0 is in slot 15. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[14]
            , (Button) bindings[17]
            , (Button) bindings[16]
            , (Button) bindings[15]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (Button) bindings[11]
            , (Button) bindings[12]
            , (Button) bindings[13]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a pass, so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout declares no variables; any nonzero value
                // means a pass is pending.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings hold when
        // they write them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored, yet true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; there are no expressions to copy into views.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
