/*
 * Binds the add-to-playlist dialog layout to its superclass fields without showing any model data.
 * The two-argument constructor has mapBindings fill a seven-slot array, using sViewsWithIds to
 * place the id'd views. The second constructor casts those slots into the superclass's view fields
 * and keeps slot 0 as the root. It then schedules a first pass through invalidateAll().
 * dirtyFlags, read and written under the instance lock, is the only state that executeBindings,
 * hasPendingBindings and invalidateAll share.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.play.AddToPlayListViewModel;

/**
 * Binding for the add-to-playlist dialog. It stores the view model, but no view in the dialog
 * reads from it, so executeBindings() only clears the flags.
 */
public class AddToPlayListBinding extends FragmentAddToPlayListBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array; slot 0 is always the root, so
     * the ids start at 1.
     */
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit set of pending work; non-zero means hasPendingBindings() reports true until
     * executeBindings() clears it.
     */
    public long dirtyFlags;
    @androidx.annotation.NonNull
    public final LinearLayout root;

    static {
        // Each slot number must match the cast at the same index in the three-argument
        // constructor, e.g. slot 6 is read back as the close Button.
        sViewsWithIds.put(com.cz.hymn.R.id.topLayout, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.btnNewSongList, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.tvInfo, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.listView, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.btnClose, 6);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable AddToPlayListViewModel addToPlayListViewModel) {
        // No dirty bit is set and no rebind is requested here, so changing the view model
        // schedules no binding pass.
        this.mViewModel = addToPlayListViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            // Value 2 is the full-rebind bit; any non-zero value is enough to make
            // hasPendingBindings() true.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only variable id 4 is accepted; returning false for any other id tells the caller this
        // binding has no such variable.
        if (4 == variableId) {
            setViewModel((AddToPlayListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the superclass gets a local field count of 0), so no field change
        // can trigger a rebind.
        return false;
    }

    public AddToPlayListBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // Seven slots: the root plus the six views listed in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public AddToPlayListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Button) bindings[6], (Button) bindings[3], (ListView) bindings[5], (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        // Everything is marked dirty before invalidateAll() narrows the flags to the full-rebind
        // bit and requests the first pass.
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag(view) attaches this binding to the inflated
        // view.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
