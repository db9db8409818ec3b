/*
 * Shows an ImageCollection's name in the single label of a spinner dropdown row.
 * setImageCollection stores the collection, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings copies and clears the flags under the lock, then sets
 * the label whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageCollectionBinding extends SpinnerDropdownBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    static {
            sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ImageCollectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has no views found by id alone, so the id map is null and 2 slots cover the
        // root at 0 and the label at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ImageCollectionBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // invalidateAll
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageCollectionString = null;
        // Read once so the null check and the read below use the same collection.
        com.cz.hymn.model.entity.ImageCollection imageCollection = this.imageCollection;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null collection leaves the name null, so the label is given null text.
                if (imageCollection != null) {
                    // read imageCollection.name
                    imageCollectionString = imageCollection.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, imageCollectionString);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setImageCollection(@Nullable com.cz.hymn.model.entity.ImageCollection ImageCollection) {
        this.imageCollection = ImageCollection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is the variable id that setVariable maps to the image collection; a value for that id
        // that is not an ImageCollection fails at the cast.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setImageCollection((com.cz.hymn.model.entity.ImageCollection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
