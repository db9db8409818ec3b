/*
 * Binds one explorer list row to a FileInfo2 item held in viewModel, with two-way binding on the
 * checkbox. setVm stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings takes and clears those bits under the lock, pushes the checked
 * state, name and a file or folder icon string into the views, and attaches checkedListener only
 * when bit 0x2 was set. When the user toggles the box, checkedListener copies the new state back
 * into the item's checked field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cz.core.control.IconTextView;
import com.cz.hymn.ui.explorer.ExplorerViewModel;

/**
 * Binds one file entry: checkbox, name and icon come from a FileInfo2 item held in viewModel.
 */
public class ExplorerItemBindingImpl extends ExplorerItemBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    @Nullable
    public static final SparseIntArray sViewsWithIds =
        null;
    // writes the checkbox state back into the bound item
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.checked
            boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.cz.hymn.ui.explorer.ExplorerViewModel.FileInfo2 vm = viewModel;

            // Reading viewModel into a local once means the null check and the write below act on
            // the same item, even if setVm runs in between.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                // Only the field is written: no dirty bit is set and no rebind is requested,
                // because the checkbox already shows the new state. When no item is bound, the
                // toggle is dropped.
                vm.checked = ((boolean) callbackArg_0);
            }
        }
    };
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout mboundView0;

public ExplorerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root row layout at 0, then the checkbox at 1, the icon text at 2 and the
        // name text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ExplorerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[3]
            , (IconTextView) bindings[2]
        );
        this.checkBox.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.iconText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings both fills the views and attaches
        // checkedListener.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step means a setVm that arrives while the views
            // are being updated sets a fresh bit and triggers another pass, instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String vmType = null;
        java.lang.String vmIcon = null;
        boolean vmChecked = false;
        ExplorerViewModel.FileInfo2 vm = viewModel;
        java.lang.String vmName = null;

        // Mask 0x3 covers both a new item (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With no item the defaults stay: unchecked, null name and null type. For example,
                // a null type makes the equals below false, so the row shows the folder icon.
                if (vm != null) {
                    // read vm.checked
                    vmChecked = vm.checked;
                    // read vm.type
                    vmType = vm.type;
                    // read vm.name
                    vmName = vm.name;
                }

                // read ("file").equals(vm.type)
                boolean vmTypeFile = false;
                // Compares contents, so any type string equal to "file" shows the file icon,
                // whichever object holds it.
                vmTypeFile = ("file").equals(vmType);
            // Bits 0x8 and 0x4 on the local copy record which branch of the icon choice was taken,
            // file or folder.
            if((dirtyFlags & 0x3L) != 0) {
                if(vmTypeFile) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read vmTypeFile ? icon_file : icon_folder
                vmIcon = vmTypeFile ? iconText.getResources().getString(com.cz.hymn.R.string.icon_file) : iconText.getResources().getString(com.cz.hymn.R.string.icon_folder);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, vmChecked);
            TextViewBindingAdapter.setText(this.nameText, vmName);
            TextViewBindingAdapter.setText(this.iconText, vmIcon);
        }
        // Bit 0x2 comes only from invalidateAll, so the listener is attached after construction.
        // Swapping items through setVm sets only 0x1 and keeps the listener already in place.
        if ((dirtyFlags & 0x2L) != 0) {
            // The first argument is a plain change listener and is left null; checkedListener is
            // the inverse listener that receives user toggles.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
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
        // Only variable id 1 maps to the item; other ids return false.
        if (1 == variableId) {
            variableSet = true;
            setVm((com.cz.hymn.ui.explorer.ExplorerViewModel.FileInfo2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cz.hymn.ui.explorer.ExplorerViewModel.FileInfo2 vm) {
        this.viewModel = vm;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifying property 1 lets observers of this binding learn that the item changed; the
        // view update itself waits for executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
