/*
 * Binds the book screen layout to a BookViewModel. The constructor maps the inflated tree into 19
 * slots, passes slots 1 to 18 (cast to their widget types) to the superclass's view fields, and
 * keeps slot 0 as the root ConstraintLayout. A long of dirty bits tracks pending work, and
 * invalidateAll, hasPendingBindings and executeBindings read or reset it under the instance lock.
 * requestRebind asks the runtime to call executeBindings later, and that pass writes nothing to
 * the views; it only consumes the pending bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.ClearEditText;
import com.cz.hymn.R;
import com.cz.hymn.ui.book.BookViewModel;

public class BookBinding extends FragmentBookBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.btnRight, 5);
        sViewsWithIds.put(R.id.rgBookType, 6);
        sViewsWithIds.put(R.id.rbType, 7);
        sViewsWithIds.put(R.id.rbType0, 8);
        sViewsWithIds.put(R.id.rbType1, 9);
        sViewsWithIds.put(R.id.rbType2, 10);
        sViewsWithIds.put(R.id.chkShowFavorite, 11);
        sViewsWithIds.put(R.id.fixLayout, 12);
        sViewsWithIds.put(R.id.btnShowSearch, 13);
        sViewsWithIds.put(R.id.btnModifyCatalogue, 14);
        sViewsWithIds.put(R.id.btnResetCatalogue, 15);
        sViewsWithIds.put(R.id.btnSetOrder, 16);
        sViewsWithIds.put(R.id.tvBookFilter, 17);
        sViewsWithIds.put(R.id.lvBook, 18);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor replaces it with 2 through invalidateAll.
     */
    public  long mDirtyFlags = -1L;

    public BookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree using sViewsWithIds and fills a 19-element array,
        // so slots 0 to 18 are valid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public BookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor. Each index is the slot that
        // sViewsWithIds gives that view, so bindings[3] is btnBack and bindings[18] is lvBook. The
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (Button) bindings[14]
            , (Button) bindings[15]
            , (Button) bindings[5]
            , (Button) bindings[16]
            , (Button) bindings[13]
            , (CheckBox) bindings[11]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[2]
            , (ListView) bindings[18]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[10]
            , (RadioGroup) bindings[6]
            , (Toolbar) bindings[1]
            , (ClearEditText) bindings[17]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the tag the root carried during mapping; setRootTag then stores this binding on
        // the root so the runtime can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
            // 4 is the id this binding accepts for the viewModel variable. Any other id returns
            // false, which tells the caller the variable does not belong here.
            if (4 == variableId) {
                setViewModel((BookViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so setting a
        // view model schedules no pass.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means bits set by another thread during the pass are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
