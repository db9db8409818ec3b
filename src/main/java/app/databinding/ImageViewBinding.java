/*
 * Binds a RelativeLayout root and a TouchImageView with id imgSong, and keeps an ImageViewModel
 * reference without pushing any of its data into the views. The views are found once through
 * mapBindings. mDirtyFlags, guarded by synchronized blocks on this, records whether a rebind is
 * pending, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.cz.hymn.TouchImageView;
import com.cz.hymn.ui.main.ImageViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageViewBinding extends ImageFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * imgSong is slot 1 of the bindings array and the root layout is slot 0, which is why
     * mapBindings is given a count of 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.imgSong, 1);
    }

    /**
     * A nonzero value means a rebind is pending: invalidateAll sets it to 2 and executeBindings
     * resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public ImageViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ImageViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TouchImageView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that the variable was not accepted
        // here.
        if (4 == variableId) {
            setImageViewModel((ImageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setImageViewModel(@Nullable ImageViewModel ImageViewModel) {
        // Only stores the reference; mDirtyFlags is left as it was and no rebind is requested.
        this.imageViewModel = ImageViewModel;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from the view model; only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
