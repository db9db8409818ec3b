/*
 * Implements ListItemAlert2Binding for a row whose only ID'd view is textView under a LinearLayout
 * root. It has no variables and observes nothing, so invalidateAll sets the single bit 0x1 and
 * executeBindings just clears it. The text view is therefore filled by whoever holds the binding,
 * not by a binding expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public class ListItemAlert2BindingImpl extends ListItemAlert2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // textView takes slot 1 because slot 0 is reserved for the root LinearLayout.
        sViewsWithIds.put(R.id.textView, 1);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Every bit set at first so the binding counts as pending; the constructor's invalidateAll
     * replaces this with 0x1.
     */
    public long mDirtyFlags = -1L;
    public ListItemAlert2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: the root in slot 0 and textView in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListItemAlert2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The root must be a LinearLayout, or this cast fails when the layout is bound.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass; hasPendingBindings stays true until executeBindings clears the
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound into the views, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
