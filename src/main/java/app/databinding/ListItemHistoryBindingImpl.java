/*
 * Fills the four text views of a history row from a History object. setHistory stores the object,
 * sets bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2. executeBindings then reads name,
 * number, book name, addendum flag and time and writes all four views in one step whenever either
 * bit is set. The number view gets a fixed prefix for addendum entries, and the time view shows
 * only the first ten characters of the time string.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemHistoryBindingImpl extends ListItemHistoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ID map, mapBindings finds the four text views by their binding tags, which the
        // constructor clears afterwards.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * All bits set at first so the row counts as pending; the constructor's invalidateAll replaces
     * this with 0x2.
     */
    public long mDirtyFlags = -1L;
    public ListItemHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root in slot 0 and the four text views in slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is tvNo 1, tvName 2, tvBookName 3, tvTime 4, reordered here to match the
        // parent constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBookName.setTag(null);
        this.tvName.setTag(null);
        this.tvNo.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which with mHistory still null writes null into three views
        // and "0" into tvNo.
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
            // Only variable ID 1 is accepted and cast to History; other IDs return false.
            if (1 == variableId) {
                setHistory((com.cz.hymn.model.entity.History) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHistory(@Nullable com.cz.hymn.model.entity.History History) {
        // Bit 0x1 marks the item as changed; notifyPropertyChanged(1) tells listeners of variable
        // 1, and requestRebind schedules executeBindings.
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a setHistory that arrives during the
        // pass sets a new bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cz.hymn.model.entity.History history = mHistory;
        java.lang.String historyName = null;
        java.lang.String historyTimeToString3 = null;
        int historyNo = 0;
        java.lang.String historyBookName = null;
        java.lang.String historyNoText = null;
        java.lang.String historyTime = null;
        boolean historyAddendum = false;

        // Both bits trigger the same reads. Example: number 12 gives "12", and with isAddendum
        // true the fixed prefix is put in front. A null history leaves historyNo at 0, so tvNo
        // shows "0".
        if ((dirtyFlags & 0x3L) != 0) {



                // Getters are called only for a non-null history, so the defaults null, 0 and
                // false remain otherwise.
                if (history != null) {
                    // read history.name
                    historyName = history.getName();
                    // read history.no
                    historyNo = history.getNo();
                    // read history.bookName
                    historyBookName = history.getBookName();
                    // read history.isAddendum
                    historyAddendum = history.isAddendum();
                    // read history.time
                    historyTime = history.getTime();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(historyAddendum) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                    // read history.isAddendum() ? "附" : ""
                    historyNoText = ((historyAddendum) ? ("附") : (""));


            // Keeps characters 0 to 9 of the time; a non-null time shorter than ten characters
            // makes substring throw StringIndexOutOfBoundsException during the rebind.
            if (historyTime != null) {
                // read history.time.substring(0, 10)
                historyTimeToString3 = historyTime.substring(0, 10);
            }

                // read (history.isAddendum() ? "附" : "") + history.no
                historyNoText = historyNoText + historyNo;
        }
        // All four texts are written together, so even a change to one History property rewrites
        // every view of the row.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvBookName, historyBookName);
            TextViewBindingAdapter.setText(this.tvName, historyName);
            TextViewBindingAdapter.setText(this.tvNo, historyNoText);
            TextViewBindingAdapter.setText(this.tvTime, historyTimeToString3);
        }
    }
    /* flag mapping
        flag 0 (0x1L): history
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): history.isAddendum() is false
        flag 3 (0x8L): history.isAddendum() is true
    flag mapping end*/
}
