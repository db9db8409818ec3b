/*
 * Connects a history screen layout to a HistoryViewModel. The constructor maps the layout's views
 * into slots, hands them to the superclass, creates one click listener and schedules a first bind.
 * executeBindings attaches that listener to the view in slot 1 (the superclass's button field),
 * but only while the invalidate-all bit is pending. A click reaches _internalCallbackOnClick,
 * which calls clearHistory on whatever view model is set at that moment. mDirtyFlags is the shared
 * state and is guarded by synchronized blocks: setters and invalidateAll raise bits, and
 * executeBindings takes them and clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.history.HistoryViewModel;

/**
 * Binding for the history screen; the back button's click is routed through an OnClickListener to
 * clearHistory on the view model.
 */
public class HistoryBinding extends FragmentHistoryBinding implements com.cz.hymn.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final View.OnClickListener backClickListener;

    // property
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are views found by id, while slots 0 and 1 (the root and the button) are
        // located through the binding tags the layout gives them.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.lvHistory, 6);
    }

    public HistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, one past the highest index 6, so every index the other constructor
        // reads exists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public HistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[4]
                , (Button) bindings[1]
                , (RelativeLayout) bindings[3]
                , (ListView) bindings[6]
                , (Toolbar) bindings[2]
                , (TextView) bindings[5]
        );
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);

        // Source id 1 comes back as sourceId on each click; this binding creates only this one
        // listener.
        this.backClickListener = new com.cz.hymn.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means "rebind everything"; it replaces the initial -1 so only bits
            // executeBindings knows remain set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((HistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HistoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 records a new view model; executeBindings does not test it, because the
            // click handler reads this.viewModel at click time.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener object never changes, so it is attached on the first bind or after
        // invalidateAll, not on each view model change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(backClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view){

        HistoryViewModel viewModelObj = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        // With no view model set, a click does nothing; sourceId is not checked because only one
        // listener exists.
        viewModelJavaLangObjectNull = (viewModelObj) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelObj.clearHistory();
        }
    }
}
