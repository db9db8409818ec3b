/*
 * Wires the views of a layout into the ViewFileExplorerLocalBinding base without binding any
 * values: seven views are found through the id table and the root ConstraintLayout is kept here.
 * Nothing is observed and there is one dirty bit, which invalidateAll sets and executeBindings
 * clears, so a rebind pass only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListWithActionsBinding extends ViewFileExplorerLocalBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Ids map to slots 1 through 7; slot 0, the root, has no entry and is the only view whose tag
     * the constructor resets.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.cz.hymn.R.id.recyclerView, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.listView, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.infoLayout, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.tvInfo, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.bottom, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.btnUpload, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.btnDelete, 7);
    }

    public ListWithActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven views in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ListWithActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes views in its own parameter order (bottom, btnDelete, btnUpload,
        // infoLayout, listView, recyclerView, tvInfo), not in slot order; zero local fields
        // because nothing is observed.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (Button) bindings[7], (Button) bindings[6], (LinearLayout) bindings[3], (ListView) bindings[2], (RecyclerView) bindings[1], (TextView) bindings[4]);
        // -1 marks everything dirty until invalidateAll below sets the single bit.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public void executeBindings() {
        // Nothing to refresh; clearing the flag makes hasPendingBindings report false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only makes hasPendingBindings report true until the next pass clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
