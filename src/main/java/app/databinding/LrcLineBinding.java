/*
 * Shows one lyric line in a single text view inside a RelativeLayout, styling it by whether the
 * line has a highlight color. setItem stores the item, marks bit 0x1 and requests a rebind.
 * executeBindings then reads the text and highlightColor and applies color, size and text
 * together. A null highlightColor selects text_size_normal, while a present one selects text_size
 * and that color.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cz.hymn.R;
import com.cz.hymn.ui.play.LrcViewModel;

public class LrcLineBinding extends LrcItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; the root and text view fill slots 0 and 1 from
     * their layout tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RelativeLayout mRoot;
    @NonNull
    public final TextView lrcText;
    // generation
    public long mDirtyFlags = -1L;

    public LrcLineBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the lyric text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LrcLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.lrcText = (TextView) bindings[1];
        this.lrcText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it passes the 0x3 mask on the first pass even when
                // no item has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setItem(@Nullable LrcViewModel.LyricItem _item) {
        this.mItem = _item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 1 is the item variable; any other ID returns false.
        if (1 == variableId) {
            setItem((LrcViewModel.LyricItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemText = null;
        java.lang.Integer itemHighlightColor = null;
        // Holds the unboxed highlight color, so despite its name it carries the highlight color
        // itself whenever one is set.
        int defaultColor = 0;
        boolean isDefault = false;
        // Reads the field once, so the whole pass works from one item even if setItem runs
        // meanwhile.
        LrcViewModel.LyricItem item = mItem;
        // Text size in pixels, chosen below; it stays 0 only when the 0x3 bits are clear, and then
        // it is never applied.
        float f0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves text and highlightColor null, so the line gets null text and
                // the normal size.
                if (item != null) {
                    // read item.text
                    itemText = item.text;
                    // read item.highlightColor
                    itemHighlightColor = item.highlightColor;
                }


                // read item.highlightColor, 0 when null
                defaultColor = ViewDataBinding.safeUnbox(itemHighlightColor);
                // read item.highlightColor == null
                isDefault = (itemHighlightColor) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(isDefault) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                Resources resources;
                // isDefault is true when highlightColor is null. Example: a null item or a null
                // color gives text_size_normal, and a color such as 0xFFFF0000 gives text_size.
                if(isDefault) {
                        resources = lrcText.getResources();
                        f0 = resources.getDimension(R.dimen.text_size_normal);
                } else {
                        resources = lrcText.getResources();
                        f0 = resources.getDimension(R.dimen.text_size);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turned a null highlightColor into 0, so this always receives an int and
            // cannot throw on unboxing.
            this.lrcText.setTextColor(defaultColor);
            // getDimension already returns pixels, so the unit is PX; the default SP unit would
            // scale the size a second time.
            this.lrcText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) f0);
            TextViewBindingAdapter.setText(this.lrcText, itemText);
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.highlightColor == null ? @dimen/text_size_normal : @dimen/text_size
        flag 3 (0x8L): item.highlightColor == null ? @dimen/text_size_normal : @dimen/text_size
    flag mapping end*/
}
