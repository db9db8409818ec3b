/*
 * Binds a layout made of a root FrameLayout and the rvPersonal RecyclerView, with a
 * SongHomeViewModel slot. executeBindings never reads that view model, so each binding pass only
 * clears the dirty flags and leaves every view unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.hymn.R;
import com.cz.hymn.ui.song.SongHomeViewModel;

public class SongHomeBinding extends SongPersonalFragmentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout frameLayout;

    static {
        sViewsWithIds.put(R.id.rvPersonal, 1);
    }

    public SongHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root FrameLayout and 1 is the rvPersonal view listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public SongHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            // Bit 2 is the only flag set in this class. It keeps hasPendingBindings true until the
            // next executeBindings clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 4 is accepted; any other id returns false.
        if (4 != variableId) {
            return false;
        }
        setSongHomeViewModel((SongHomeViewModel) variable);
        return true;
    }

    @Override
    public void setSongHomeViewModel(@Nullable SongHomeViewModel songHomeViewModel) {
        // Stores the view model without setting a flag or requesting a rebind.
        this.songHomeViewModel = songHomeViewModel;
    }
}
