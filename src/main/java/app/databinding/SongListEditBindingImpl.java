/*
 * Concrete binding for the song-list edit form. It collects eight id-registered views plus a
 * ConstraintLayout root into a nine-slot array. It forwards them to SongListEditBinding in that
 * constructor's parameter order, which differs from slot order. Its one variable, the
 * SongHomeViewModel, arrives through setVariable under id 4. No view expression reads it, so
 * executeBindings only resets the dirty flags. Those flags, guarded by synchronized(this), drive
 * hasPendingBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SongListEditBindingImpl extends SongListEditBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 is reserved for the root read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.top, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBack, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.btnSubmit, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.edtName, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.edtSinger, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.edtDescription, 7);
        sViewsWithIds.put(com.cz.hymn.R.id.chkPrivate, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SongListEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the root slot plus the eight ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SongListEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not numeric order; for example,
        // description (slot 7) comes before name (slot 5).
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root is a ConstraintLayout; its tag is cleared and setRootTag records this binding
        // on it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call here replaces the all-ones initial value with 0x2L, the
                // only bit this class uses.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is handled; anything else returns false and stores nothing.
        if (4 == variableId) {
            setViewModel((com.cz.hymn.ui.song.SongHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cz.hymn.ui.song.SongHomeViewModel ViewModel) {
        // Keeps the reference without touching mDirtyFlags or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed field exists to report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting under the lock means hasPendingBindings returns false once this pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
