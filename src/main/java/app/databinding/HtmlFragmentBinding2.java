/*
 * Binds the HTML screen layout by looking up seven views, the root plus six registered ids, and
 * handing them to the parent binding's typed fields. A dirty-flag word records whether a binding
 * pass is pending. The layout binds no expressions, so a pass only clears that word. The view
 * model is stored for other code to read, and storing it schedules no pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class HtmlFragmentBinding2 extends HtmlFragmentBinding  {

    /**
     * Null because this layout includes no other layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array; numbering starts at 1 because slot
        // 0 holds the layout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.toolbar, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.header, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBack, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.btnRight, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.webView, 6);
    }

    /**
     * Every bit is set at first, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the word to 2.
     */
    public long mDirtyFlags = -1L;
    public HtmlFragmentBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public HtmlFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order rather than index order, so
        // each cast must match the view type found at that slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[6]
            );
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                // Nothing is read from the view model, so a pass only clears the pending state.
                mDirtyFlags = 0;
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
            // Bit 1 (value 2) marks a full invalidation; requestRebind then schedules
            // executeBindings.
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
        // Variable id 4 is the view model; any other id returns false, which tells the caller this
        // layout does not use it.
        if (4 == variableId) {
            setViewModel((com.cz.hymn.ui.html.HtmlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.cz.hymn.ui.html.HtmlViewModel ViewModel) {
        // Only the reference is stored; no flag is set and no rebind is requested, because no view
        // reads it.
        this.viewModel = ViewModel;
    }
}
