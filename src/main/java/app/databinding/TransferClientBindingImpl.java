/*
 * Implements the transfer client fragment binding over nineteen views. mapBindings fills an array
 * with the root at index 0 and eighteen id-bearing views at the indexes in sViewsWithIds. These
 * include the mode and operation radio groups, the connect, download and send buttons, the host
 * field, the progress texts, the path scroller, the list and their layouts. The second constructor
 * hands them to the superclass. There are no binding expressions, so executeBindings only clears
 * the dirty flags, and setVm stores the model without marking anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.transfer.TransferClientViewModel;

public class TransferClientBindingImpl extends TransferClientFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout5;

    static {
        // view ids mapped to their index in the bound views array
        sViewsWithIds.put(com.cz.hymn.R.id.rgMode, 1);
        // Index 0 is absent because mapBindings puts the root there; adding an id means extending
        // this table and the array size below together.
        sViewsWithIds.put(com.cz.hymn.R.id.rbDownload, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.topLayout, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.buttonLayout, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.btnConnect, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.btnDownload, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.btnSend, 7);
        sViewsWithIds.put(com.cz.hymn.R.id.edtHost, 8);
        sViewsWithIds.put(com.cz.hymn.R.id.bottomLayout, 9);
        sViewsWithIds.put(com.cz.hymn.R.id.operateLayout, 10);
        sViewsWithIds.put(com.cz.hymn.R.id.rgOperate, 11);
        sViewsWithIds.put(com.cz.hymn.R.id.rbIgnore, 12);
        sViewsWithIds.put(com.cz.hymn.R.id.progressLayout, 13);
        sViewsWithIds.put(com.cz.hymn.R.id.tvPercent, 14);
        sViewsWithIds.put(com.cz.hymn.R.id.tvInfo, 15);
        sViewsWithIds.put(com.cz.hymn.R.id.hScrollView, 16);
        sViewsWithIds.put(com.cz.hymn.R.id.pathLayout, 17);
        sViewsWithIds.put(com.cz.hymn.R.id.listView, 18);
    }

    public TransferClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: the root plus the eighteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public TransferClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass parameter order, alphabetical by field name rather than
        // by index: bottomLayout at index 9 comes first and tvPercent at 14 comes last. Each cast
        // must match the view type at its index, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[9]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (RelativeLayout) bindings[4]
            , (EditText) bindings[8]
            , (HorizontalScrollView) bindings[16]
            , (ListView) bindings[18]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[17]
            , (RelativeLayout) bindings[13]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[12]
            , (RadioGroup) bindings[1]
            , (RadioGroup) bindings[11]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
        );
        // The root layout at index 0 is kept here, not in the superclass.
        this.rootLayout5 = (RelativeLayout) bindings[0];
        this.rootLayout5.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests the first rebind, so hasPendingBindings is true until
        // executeBindings clears it.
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
            setVm((TransferClientViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable TransferClientViewModel vm) {
        // The model is only stored: no dirty bit is set and no rebind is requested, since
        // executeBindings reads no variable.
        this.viewModel = vm;
    }
}
