/*
 * Binds one transfer-list row in both directions. setFileInfo stores a FileInfo and sets bit 0.
 * executeBindings copies its checked flag, name and type into the check box, the name text and the
 * icon text. The inverse listener built in the constructor writes the check box's state back into
 * whichever FileInfo is stored when the box is toggled. The listener is attached only on a
 * full-rebind pass, after the initial checked state has been set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cz.core.control.IconTextView;
import com.cz.hymn.model.entity.FileInfo;

public class FileItemBinding extends ListItemTransferBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Attached to checkBox by executeBindings only when the full-rebind bit (value 2) is set.
     */
    public androidx.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged;
    public long dirtyFlags;
    @androidx.annotation.NonNull
    public final LinearLayout root;

    @Override
    public void setFileInfo(@androidx.annotation.Nullable FileInfo fileInfo) {
        this.mFileInfo = fileInfo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FileInfo fileInfo = this.mFileInfo;
        boolean checked = false;
        String name;
        String iconText;
        // Bit 0 comes from setFileInfo and bit 1 from invalidateAll; either one triggers the copy.
        long fileInfoChanged = 3 & flags;
        if (fileInfoChanged != 0) {
            boolean isFile;
            String type;
            if (fileInfo != null) {
                checked = fileInfo.getChecked();
                type = fileInfo.getType();
                name = fileInfo.getName();
            } else {
                type = null;
                name = null;
                checked = false;
            }
            // The equals call on the literal also covers a null type: null type or null fileInfo
            // gives the folder icon, so a null fileInfo shows an unchecked row with a null name.
            isFile = "file".equals(type);
            if (fileInfoChanged != 0) {
                flags |= isFile ? 8L : 4L;
            }
            // The icon text is a string resource looked up through the icon view's own Resources
            // on each pass.
            iconText = this.icon.getResources().getString(isFile ? com.cz.hymn.R.string.icon_file : com.cz.hymn.R.string.icon_folder);
        } else {
            name = null;
            iconText = null;
        }
        // On the first pass flags is 2, so the checked state is set here before the listener below
        // exists, and that initial value is not written back into the FileInfo.
        if ((flags & 3) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.icon, iconText);
        }
        // Skipped after a plain setFileInfo (flags 1); the listener attached earlier stays in
        // place.
        if ((2 & flags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkBoxandroidCheckedAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean handled = true;
        if (1 != variableId) {
            handled = false;
        } else {
            setFileInfo((FileInfo) variable);
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FileItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // Four slots: the root, the check box, the icon and the name.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public FileItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The indices must match the layout's slot numbering: 1 is the CheckBox, 3 the name
        // TextView and 2 the IconTextView.
        super(bindingComponent, view, 0, (CheckBox) bindings[1], (TextView) bindings[3], (IconTextView) bindings[2]);
        this.checkBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // The box state and mFileInfo are both read when the toggle happens, so a later
                // setFileInfo redirects the write; with no FileInfo stored the toggle is dropped.
                boolean isChecked = FileItemBinding.this.checkBox.isChecked();
                FileInfo fileInfo = FileItemBinding.this.mFileInfo;
                if (fileInfo != null) {
                    fileInfo.setChecked(isChecked);
                }
            }
        };
        // All bits are set until invalidateAll() narrows them to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.checkBox.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.name.setTag(null);
        this.icon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
