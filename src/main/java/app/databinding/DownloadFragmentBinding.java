/*
 * Binds a download screen's views to a DownloadViewModel, keeping the delete button's label in
 * step with the model's selectAll flag and turning taps on that button into toggleSelectAll calls.
 * Changes arrive through setViewModel, onChangeAllSelected or invalidateAll, and each of these ORs
 * or sets a bit in mDirtyFlags and asks for a rebind. executeBindings later reads and clears those
 * bits under the same lock and refreshes only what they cover. The selectAll field is watched in
 * local slot 0, so replacing the model moves the watch to the new model's field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.ClearEditText;
import com.cz.hymn.ui.download.DownloadViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cz.hymn.generated.callback.OnClickListener;

/**
 * Bits in mDirtyFlags: 1 means selectAll changed, 2 means a new view model and 4 means a full
 * invalidation; executeBindings tests any of them with the mask 7.
 */
public class DownloadFragmentBinding extends FragmentDownloadBinding implements OnClickListener.Listener {

    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 through 13 of the array mapBindings fills; slots 0 and 1 (the root
     * layout and btnDelete) have no entry here, and the constructor resets their tags after
     * mapping.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The one click listener for btnDelete; it routes taps back to _internalCallbackOnClick with
     * source id 1.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    /**
     * Apart from the constructor, every read and write of this field happens inside synchronized
     * (this).
     */
    public long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.cz.hymn.R.id.toolbar, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.header, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBack, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.tvFilter, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.bottom, 7);
        sViewsWithIds.put(com.cz.hymn.R.id.progressLayout, 8);
        sViewsWithIds.put(com.cz.hymn.R.id.tvMessage, 9);
        sViewsWithIds.put(com.cz.hymn.R.id.tvSpeed, 10);
        sViewsWithIds.put(com.cz.hymn.R.id.progressBar, 11);
        sViewsWithIds.put(com.cz.hymn.R.id.btnDownload, 12);
        sViewsWithIds.put(com.cz.hymn.R.id.listview, 13);
    }

    public DownloadFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 14 so that the highest mapped slot, 13 for the list view, fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public DownloadFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent by slot index in the parent's parameter order; the local field
        // count of 1 reserves the single observable slot used for selectAll.
        super(bindingComponent, root, 1, (LinearLayout) bindings[7], (ImageButton) bindings[4], (Button) bindings[12], (Button) bindings[1], (RelativeLayout) bindings[3], (ListView) bindings[13], (ProgressBar) bindings[11], (LinearLayout) bindings[8], (ConstraintLayout) bindings[0], (Toolbar) bindings[2], (ClearEditText) bindings[6], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[5]);
        // -1 marks everything dirty until invalidateAll below narrows it to 4.
        this.mDirtyFlags = -1;
        this.btnDelete.setTag(null);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the bind pass that installs it under bit 4 has a
        // listener to attach.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (selectAll) is ever registered, so any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeAllSelected((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Id 4 is the one setViewModel passes to notifyPropertyChanged; any other id returns false
        // to tell the caller the variable is not handled here.
        if (4 != variableId) {
            return false;
        }
        setViewModel((DownloadViewModel) value);
        return true;
    }

    @Override
    public void setViewModel(@Nullable DownloadViewModel DownloadViewModel) {
        this.viewModel = DownloadViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        String btnDeleteAndroidStringFragmentDownloadRightButtonNoneBtnDeleteAndroidStringFragmentDownloadRightButtonAll;
        long dirtyFlags;
        // Snapshot and clear under the lock; a change that lands during this pass sets fresh bits
        // and leads to another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DownloadViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 7) != 0) {
            ObservableField<Boolean> downloadViewModelSelectAll = null;
            if (viewModel != null) {
                downloadViewModelSelectAll = viewModel.selectAll;
            }
            // Points slot 0 at the current model's selectAll, or drops the watch when there is no
            // model, so later set() calls come back through onFieldChange.
            updateRegistration(0, downloadViewModelSelectAll);
            // safeUnbox turns a missing model, a missing field or a null value into false.
            boolean allSelected = ViewDataBinding.safeUnbox(downloadViewModelSelectAll != null ? downloadViewModelSelectAll.get() : null);
            if ((dirtyFlags & 7) != 0) {
                if (allSelected) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Example: selectAll holding true picks fragment_download_right_button_all; false,
            // null or no model picks fragment_download_right_button_none.
            if (allSelected) {
                btnDeleteAndroidStringFragmentDownloadRightButtonNoneBtnDeleteAndroidStringFragmentDownloadRightButtonAll = this.btnDelete.getResources().getString(com.cz.hymn.R.string.fragment_download_right_button_all);
            } else {
                btnDeleteAndroidStringFragmentDownloadRightButtonNoneBtnDeleteAndroidStringFragmentDownloadRightButtonAll = this.btnDelete.getResources().getString(com.cz.hymn.R.string.fragment_download_right_button_none);
            }
        } else {
            btnDeleteAndroidStringFragmentDownloadRightButtonNoneBtnDeleteAndroidStringFragmentDownloadRightButtonAll = null;
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.btnDelete, btnDeleteAndroidStringFragmentDownloadRightButtonNoneBtnDeleteAndroidStringFragmentDownloadRightButtonAll);
        }
        // The listener is attached only on a full invalidation, so a model swap (bit 2) does not
        // reattach it; the listener reads this.viewModel at tap time anyway.
        if ((dirtyFlags & 4) != 0) {
            this.btnDelete.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment: any pending bits are replaced by 4, which still passes the mask 7
            // test, so the label and the listener are both refreshed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public final boolean onChangeAllSelected(ObservableField<Boolean> downloadViewModelAllSelected2, int fieldId) {
        // ObservableField reports its changes with field id 0; that case sets bit 1 and returns
        // true so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read once into a local so the reference that is checked is the same one that is called.
        DownloadViewModel viewModel = this.viewModel;
        boolean viewModelNull = false;
        if (viewModel != null) {
            viewModelNull = true;
        }
        // With no model set the tap does nothing.
        if (viewModelNull) {
            viewModel.toggleSelectAll();
        }
    }
}
