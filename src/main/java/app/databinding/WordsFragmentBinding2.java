/*
 * Binds the words screen layout and wires three image buttons to view-model actions through
 * numbered click callbacks. The constructor builds one OnClickListener per source id, each
 * reporting back to _internalCallbackOnClick on this binding. The first binding pass, triggered by
 * the invalidate bit, attaches these listeners to the buttons. The callback reads the view model
 * at click time, so replacing the model through setViewModel needs no listener re-attachment.
 * Clicks made while the model is null do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cz.hymn.generated.callback.OnClickListener;

public class WordsFragmentBinding2 extends WordsFragmentBinding implements OnClickListener.Listener {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids start at 4 because slots 1 to 3 hold the three bound buttons and slot 0 holds the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.tvWords, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.bottom, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.radioGroup, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.rbLeft, 7);
        sViewsWithIds.put(com.cz.hymn.R.id.rbCenter, 8);
        sViewsWithIds.put(com.cz.hymn.R.id.rbRight, 9);
    }
    // listeners
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener mCallbackTwo;
    /**
     * Each callback carries a source id that _internalCallbackOnClick switches on: 1 for the menu
     * button, 2 for the settings button and 3 for the search button.
     */
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener mCallbackThree;
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener mCallbackOne;

    /**
     * Fully set at start; the constructor's invalidateAll then leaves only bit 1.
     */
    public long mDirtyFlags = -1L;
    public WordsFragmentBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots: the root, three buttons and the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public WordsFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        // Only the three buttons and the bottom layout have their tags reset.
        this.searchButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.menuButton.setTag(null);
        this.settingsButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackTwo = new OnClickListener(this, 2);
        mCallbackThree = new OnClickListener(this, 3);
        mCallbackOne = new OnClickListener(this, 1);
        // Runs after the three listeners exist, so the pass it schedules attaches non-null
        // callbacks.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 1, the invalidate bit, is set; setViewModel sets
        // bit 0, so a new model leaves the listeners in place.
        if ((dirtyFlags & 0x2L) != 0) {

            // searchButton gets callback 3, menuButton gets callback 1 and settingsButton gets
            // callback 2.
            this.searchButton.setOnClickListener(mCallbackThree);
            this.menuButton.setOnClickListener(mCallbackOne);
            this.settingsButton.setOnClickListener(mCallbackTwo);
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
            // Writing 2 makes the next executeBindings attach the listeners.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the view model; any other id returns false.
        if (4 == variableId) {
            setViewModel((com.cz.hymn.ui.main.WordsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.cz.hymn.ui.main.WordsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The pass this schedules reattaches nothing unless bit 1 is also pending.
            mDirtyFlags |= 0x1L;
        }
        // Announces property 4 so observers learn the view model changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read at click time, so a click acts on whichever model is current when it
        // happens.
        com.cz.hymn.ui.main.WordsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, every click is ignored.
        if (viewModelJavaLangObjectNull) {

            // The source id selects the action; an id outside 1 to 3 matches no case and does
            // nothing.
            switch(sourceId) {
                case 1: {
                    // Menu button (callback 1) increases the words size.
                    viewModel.increaseWordsSize();
                    break;
                }
                case 2: {
                    // Settings button (callback 2) decreases the words size.
                    viewModel.decreaseWordsSize();
                    break;
                }
                case 3: {
                    // Search button (callback 3) copies the words.
                    viewModel.copyWords();
                    break;
                }
            }
        }
    }
}
