/*
 * Concrete binding for list_item_collection, whose root is the TextView itself. setCollection
 * stores the item, sets bit 0 and requests a rebind. executeBindings takes and clears the flags,
 * then writes the collection's name, or null, into the text view. invalidateAll sets bit 1, so the
 * first pass writes the text even before any collection is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.model.entity.ImageCollection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemCollectionBindingImpl extends ListItemCollectionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No view needs an id mapping; the only view is the root.
        sViewsWithIds = null;
    }

    public ListItemCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, holding the root TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ListItemCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is both the root and textView.
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        // Clears the view's tag before setRootTag stores this binding on it.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With 2L, the first pass passes the 0x3 test and sets the text even if
                // setCollection was never called.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a collection change or a full rebind is waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 matches the property id passed to notifyPropertyChanged below. Any other id returns
        // false to say the value was not taken.
        if (1 == variableId) {
            setCollection((ImageCollection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollection(@Nullable ImageCollection Collection) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // value.
        this.collection = Collection;
        synchronized(this) {
            // Set under the lock so it cannot be lost between executeBindings' read and its clear.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1 and then schedules a rebind of the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step. A setCollection that arrives
            // mid-pass sets a fresh bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String collectionName = null;
        // Reads the field once so both branches see the same object.
        ImageCollection collection = this.collection;

        // Either bit enters this branch. For example, 0x1 after setCollection, 0x2 after
        // invalidateAll, or 0x3 when both happened.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null collection, collectionName stays null and null is passed to setText.
                if (collection != null) {
                    collectionName = collection.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, collectionName);
        }
    }
    // dirty flags: bit 0 (0x1L) collection changed, bit 1 (0x2L) full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
