/*
 * Binds one folder row of the explorer list. setFolder stores a FileInfo2, sets bit 0 and requests
 * a rebind. executeBindings then takes and clears the flags under the lock and, if bit 0 or the
 * full-rebind bit 1 is set, paints the row background and writes the folder name. A null folder is
 * treated as not current with a null name, so it gets the overlay colour.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.explorer.ExplorerViewModel;

public class ExplorerItemBinding extends ListItemFolderBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    public final TextView albumText;
    /**
     * Bit 0 (value 1) means the folder changed; bit 1 (value 2) means a full rebind is pending.
     */
    public long dirtyFlags;
    @androidx.annotation.NonNull
    public final LinearLayout root;

    @Override
    public void setFolder(@androidx.annotation.Nullable ExplorerViewModel.FileInfo2 fileInfo2) {
        this.mFolder = fileInfo2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 1 is the same id that setVariable accepts for the folder.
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
        ExplorerViewModel.FileInfo2 folder = this.mFolder;
        boolean current = false;
        int backgroundColor = 0;
        String name = null;
        // Masks the folder bit and the full-rebind bit: after setFolder flags is 1, and after
        // invalidateAll it is 2; either gives a non-zero result.
        long folderChanged = 3 & flags;
        if (folderChanged != 0) {
            if (folder != null) {
                current = folder.current;
                name = folder.name;
            }
            if (folderChanged != 0) {
                // The branch bit (8 for current, 4 otherwise) is set only in the local copy;
                // dirtyFlags itself stays cleared.
                flags |= current ? 8L : 4L;
            }
            // the current folder is not highlighted
            backgroundColor = ViewDataBinding.getColorFromResource(this.root, current ? com.cz.hymn.R.color.transparent : com.cz.hymn.R.color.overlay);
        }
        // Uses the same two-bit test as above, so with neither bit set both views keep what they
        // already show.
        if ((flags & 3) != 0) {
            // A new ColorDrawable is built on every pass that reaches this point.
            this.root.setBackground(new ColorDrawable(backgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumText, name);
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
        // Any id other than 1 is rejected and the stored folder is left unchanged.
        if (1 != variableId) {
            handled = false;
        } else {
            setFolder((ExplorerViewModel.FileInfo2) variable);
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ExplorerItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // Two slots: the root LinearLayout and albumText.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public ExplorerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // All bits are set until invalidateAll() replaces them with the full-rebind bit.
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.albumText = (TextView) bindings[1];
        this.albumText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
