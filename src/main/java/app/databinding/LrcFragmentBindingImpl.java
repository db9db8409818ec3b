/*
 * Concrete binding for the lyric layout: it locates the root ConstraintLayout and the ListView and
 * keeps a dirty-flag word. No view reads from the view model. So executeBindings only clears the
 * flags, and setViewModel stores the reference without setting a flag or scheduling a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.play.LrcViewModel;

public class LrcFragmentBindingImpl extends LrcFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps R.id.listView to slot 1 of the bindings array; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 1);
    }

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * The constructor's call to invalidateAll replaces this starting value with bit 0x2.
     */
    public long mDirtyFlags = -1L;

    public LrcFragmentBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Locates views into a two-slot array before the main constructor casts them.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * The casts depend on sViewsWithIds: slot 1 must hold the ListView and slot 0 the
     * ConstraintLayout.
     */
    public LrcFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (ListView) _bindings[1]
            );
        this.constraintLayout = (ConstraintLayout) _bindings[0];
        this.constraintLayout.setTag(null);
        // Registers this binding on the root view, so the same view can later be matched back to
        // it.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing depends on the model, so a pass only has to clear the pending flags.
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

    @Override
    public void invalidateAll() {
        // Sets bit 0x2 and schedules a pass; hasPendingBindings stays true until that pass runs.
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 4 is accepted; any other id returns false, and a value of the wrong type fails
        // the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((LrcViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LrcViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
