/*
 * Implements the play list fragment binding. mapBindings fills an eight-slot array, with the root
 * at index 0 and seven id-bearing views (header, play-type button and label, clear, choose and
 * close buttons, and the list) at the indexes from sViewsWithIds. The layout has no binding
 * expressions, so executeBindings only clears the dirty flags, and setVm stores the model without
 * marking anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.IconButton;
import com.cz.hymn.ui.play.PlayListViewModel;

public class PlayListBindingImpl extends PlayListFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        // view ids mapped to their index in the bound views array
        sViewsWithIds.put(com.cz.hymn.R.id.topLayout, 1);
        // Index 0 is reserved for the root view, which mapBindings places there itself.
        sViewsWithIds.put(com.cz.hymn.R.id.btnPlayType, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.tvPlayType, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.btnClear, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.btnChose, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.listView, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.btnClose, 7);
    }

    public PlayListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public PlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which is alphabetical by field name
        // rather than by index; for example, btnChose at index 5 comes first. Each cast must match
        // the view type at its index.
        super(bindingComponent, root, 0
            , (IconButton) bindings[5]
            , (IconButton) bindings[4]
            , (Button) bindings[7]
            , (IconButton) bindings[2]
            , (ListView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests the first rebind.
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
        // Only variable id 4 is accepted; other ids return false.
        if (4 == variableId) {
            variableSet = true;
            setVm((PlayListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable PlayListViewModel vm) {
        // The model is only stored: no dirty bit is set and no rebind is requested, since
        // executeBindings reads no variable.
        this.viewModel = vm;
    }
}
