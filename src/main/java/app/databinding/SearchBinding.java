/*
 * Concrete binding extending SongSearchBinding. It maps thirteen views by id and passes them to
 * the parent constructor in that constructor's parameter order. They include a toolbar, a header,
 * back and right buttons, a title, a search box, a radio group with four radio buttons and two
 * list views. A SongHomeViewModel can be set and is only stored. With no expressions,
 * invalidateAll sets bit 0x2, hasPendingBindings reports nonzero flags, and executeBindings clears
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public class SearchBinding extends SongSearchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of the entries, 1 to 13, with the root in slot 0, which is
        // why mapBindings is given 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.btnRight, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.edtSearch, 6);
        sViewsWithIds.put(R.id.radioGroup, 7);
        sViewsWithIds.put(R.id.rb1, 8);
        sViewsWithIds.put(R.id.rb2, 9);
        sViewsWithIds.put(R.id.rb3, 10);
        sViewsWithIds.put(R.id.rb4, 11);
        sViewsWithIds.put(R.id.lvSearch, 12);
        sViewsWithIds.put(R.id.lvHistroy, 13);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public SearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: for example bindings[13] (id lvHistroy) comes
        // before bindings[12] (id lvSearch), so any reorder here must follow the parent's
        // parameter list, not the table.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[4]
            , (com.cz.core.control.ClearEditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ListView) bindings[13]
            , (android.widget.ListView) bindings[12]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // The root is read from slot 0 as a ConstraintLayout, so the layout's root must be that
        // type or this cast fails.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to root so DataBindingUtil can look it up from the view later.
        setRootTag(root);
        // Schedules the first pass, replacing the all-bits-set initial flags with 0x2.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Accepts only the view model's id; any other id is reported as not set.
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
        // Only stored; no flag is set and no rebind requested, since executeBindings reads nothing
        // from it.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no view depending on a variable, clearing the flags is all the pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffff;
}
