/*
 * Concrete binding for the alert message layout, which declares no variables and binds no
 * expressions, so the dirty flag only records that a pass is pending. The constructor maps five
 * views through sViewsWithIds, passes four of them to the base and keeps the root. It then calls
 * invalidateAll to schedule the first pass, and executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

// DataBinding common implementation class for res/layout/fragment_alert_message.xml.
public class AlertMessageBindingImpl extends AlertMessageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1 before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // Each value is the view's slot in the array that mapBindings returns; slot 0 is the root,
        // which is why 5 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.top, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.tvMessage, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.buttonsLayout, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public AlertMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AlertMessageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The slots are reordered to match the base constructor's parameters: slot 4 becomes
        // buttonsLayout, 1 topLayout, 3 messageView and 2 titleView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so it can later be found from that view.
        setRootTag(root);
        // invalidateAll
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, since this layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }
}
