/*
 * Binds a Book to a catalogue list row. The custom order appears as text on the action button, and
 * the name, remark and short name go to three text views. The remark view is hidden when the
 * remark is null or empty. setBook stores the book, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings reads and clears the flags under the lock, reapplies the
 * texts when either bit is set, and repaints the divider with the theme's primary color only when
 * 0x2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core.ThemeColors;

public class BookItemBinding extends CatalogueBookItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    static {
            sViewsWithIds = new SparseIntArray();
            // Slots 6 and 7 hold views with ids but no expressions. Slot 0 is the root and slots 1
            // to 5 are the five expression-bound views, giving the 8 slots requested below.
            sViewsWithIds.put(com.cz.hymn.R.id.shortLayout, 6);
            sViewsWithIds.put(com.cz.hymn.R.id.btnFavorite, 7);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public BookItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public BookItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cz.core.control.IconButton) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.authorText.setTag(null);
        this.countText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // invalidateAll
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String remark = null;
        java.lang.String shortName = null;
        int bookCustomOrder = 0;
        // Read once so every value in this pass comes from the same book, even if setBook runs
        // meanwhile.
        com.cz.hymn.model.entity.Book book = this.book;
        int authorTextandroidVisibilityGone = 0;
        java.lang.String bookCustomOrderInt = null;
        java.lang.String bookString = null;
        boolean remarkIsEmpty = false;

        // Bit 0x1 comes from setBook and 0x2 from invalidateAll; either one recomputes the texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null book, the name, remark and short name stay null and the order stays
                // 0, so the button shows "0" and the remark view is hidden.
                if (book != null) {
                    // read book.remark
                    remark = book.getRemark();
                    // read book.name
                    bookString = book.getName();
                    // read book.customOrder
                    bookCustomOrder = book.getCustomOrder();
                    // read book.shortName
                    shortName = book.getShortName();
                }


                // read book.remark.isEmpty()
                remarkIsEmpty = (remark != null ? remark.length() : 0) == 0;
            // 0x4 and 0x8 only record which branch was taken in the local copy and are not read
            // again in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(remarkIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read "" + book.customOrder
            bookCustomOrderInt = ("" + bookCustomOrder);


                // read book.remark.isEmpty() ? View.GONE : View.VISIBLE
                authorTextandroidVisibilityGone = ((remarkIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, bookCustomOrderInt);
            TextViewBindingAdapter.setText(this.nameText, bookString);
            TextViewBindingAdapter.setText(this.authorText, remark);
            this.authorText.setVisibility(authorTextandroidVisibilityGone);
            TextViewBindingAdapter.setText(this.countText, shortName);
        }
        // setBook sets only 0x1, so swapping the book does not re-read the theme's primary color;
        // only invalidateAll does.
        if ((dirtyFlags & 0x2L) != 0) {

            int primaryColor = ThemeColors.getPrimaryColor();

            // A new ColorDrawable is built on each such pass rather than reusing the previous
            // background.
            this.divider.setBackground(new ColorDrawable(primaryColor));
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setBook(@Nullable com.cz.hymn.model.entity.Book Book) {
        this.book = Book;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable maps to the book.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false without touching the binding, and a non-Book value for id 1
        // fails with ClassCastException at the cast.
        if (1 == variableId) {
            setBook((com.cz.hymn.model.entity.Book) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
