/*
 * Binds the search screen layout. mapBindings collects sixteen views, the root plus fifteen ids,
 * and hands them to the parent's typed fields, while the root is kept in this class. The ids cover
 * a toolbar, two text inputs, a radio group with two buttons, two check boxes and two list views.
 * The layout binds no expressions, so the flag word only records whether a pass is pending. The
 * view model is stored for other code, and storing it triggers no pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SearchFragmentBinding2 extends SearchFragmentBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 15; slot 0 is the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.toolbar, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.header, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBack, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.btnRight, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.filterLayout, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.edtSearch, 7);
        sViewsWithIds.put(com.cz.hymn.R.id.autoCompleteTextView, 8);
        sViewsWithIds.put(com.cz.hymn.R.id.radioGroup, 9);
        sViewsWithIds.put(com.cz.hymn.R.id.rbName, 10);
        sViewsWithIds.put(com.cz.hymn.R.id.rbContent, 11);
        sViewsWithIds.put(com.cz.hymn.R.id.chkG, 12);
        sViewsWithIds.put(com.cz.hymn.R.id.chkB, 13);
        sViewsWithIds.put(com.cz.hymn.R.id.lvSearch, 14);
        sViewsWithIds.put(com.cz.hymn.R.id.lvHistroy, 15);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 means every bit is set, so hasPendingBindings is true until a pass runs.
     */
    public long mDirtyFlags = -1L;
    public SearchFragmentBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 16 slots: one per id above plus the root, so the count must grow with any added id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public SearchFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order: slot 8 (autoCompleteTextView) comes first
        // and slot 3 (btnBack) second. A wrong type at any slot fails with ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[12]
            , (com.cz.core.control.ClearEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ListView) bindings[15]
            , (android.widget.ListView) bindings[14]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // The root is held here because the parent constructor has no parameter for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                // This layout has no expressions, so a pass just clears the flags.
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
            // Value 2 is the invalidate-all bit; requestRebind then posts a pass.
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
        // Any id other than 4 is rejected with false; for id 4, a non-null value that is not a
        // SearchViewModel throws ClassCastException.
        if (4 == variableId) {
            setViewModel((com.cz.hymn.ui.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.cz.hymn.ui.search.SearchViewModel ViewModel) {
        // Only the reference changes; no flag is set because no view depends on it.
        this.viewModel = ViewModel;
    }
}
