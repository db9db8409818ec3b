/*
 * Binding with no variables for a LinearLayout-rooted list layout: it looks up four views by id
 * and hands them to AlertListBinding, so executeBindings has nothing to write. The dirty-flag
 * bookkeeping still runs, which keeps hasPendingBindings and the rebind cycle consistent with
 * bindings that do carry data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public class ListLayoutBinding extends AlertListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the bindings array; slot 0 holds the root, so these indices
        // start at 1.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.listView, 3);
        sViewsWithIds.put(R.id.buttonsLayout, 4);
    }
    // views
    @NonNull
    public final LinearLayout mRoot;
    // generation
    public long mDirtyFlags = -1L;

    public ListLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes the views in its own order (buttons layout, list, top,
        // title), not in slot order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (ListView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full rebind; with no variables, nothing else
                // ever sets a bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every ID is reported as set and no value is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, which makes hasPendingBindings false
            // afterward.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
