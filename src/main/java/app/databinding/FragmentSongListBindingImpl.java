/*
 * Concrete binding for the song list layout: it locates the root FrameLayout and the RecyclerView
 * and tracks pending work in a dirty-flag word. No view here reads from the view model. So
 * executeBindings only clears the flags, and setViewModel only stores the reference without
 * setting a flag or requesting a rebind.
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

public class FragmentSongListBindingImpl extends FragmentSongListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps R.id.recyclerView to slot 1 of the bindings array; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * The constructor's call to invalidateAll replaces this starting value with bit 0x2.
     */
    public long mDirtyFlags = -1L;

    /**
     * Locates views into a two-slot array before the main constructor casts them.
     */
    public FragmentSongListBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * The casts depend on the slot order set by sViewsWithIds: slot 1 must hold the RecyclerView
     * and slot 0 the FrameLayout.
     */
    public FragmentSongListBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (RecyclerView) _bindings[1]
            );
        this.frameLayout = (FrameLayout) _bindings[0];
        this.frameLayout.setTag(null);
        // Registers this binding on the root view, so the same view can later be matched back to
        // it.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing depends on the model, so a bind pass only has to clear the pending flags.
        synchronized(this) {
            this.mDirtyFlags = 0;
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

    /**
     * Sets bit 0x2 and schedules a pass; hasPendingBindings stays true until that pass runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Only id 4 is accepted; any other id returns false, and a value of the wrong type fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((SongHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SongHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * With no observed fields (local field count 0), there is never a change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
