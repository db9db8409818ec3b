/*
 * Binds one recommendation list item, filling three text views from the recommend entity's
 * referredBy, name and referredTime. setRecommend stores the entity, sets bit 0 and schedules a
 * rebind. executeBindings snapshots and clears the flags under the lock. If bit 0 or the
 * full-invalidate bit 1 was set, it then reads the entity's getters and writes the texts. The lock
 * guards only the flag word; reading the entity and writing the views happen outside it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class RecommendItemBinding extends FavoriteRecommendedItemBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No views are found by id; the four slots hold the root and the three bound text views.
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;

    /**
     * All bits are set at start, so the first pass treats everything as changed.
     */
    public long mDirtyFlags = -1L;
    public RecommendItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: the root at 0 and the three text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RecommendItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root is kept as a field here because the parent constructor does not take it.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each mapped view's tag is reset to null before the binding is attached to the root.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Copying and then zeroing under the lock means a setter called during this pass sets
        // fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recommendName = null;
        java.lang.String recommendReferredTime = null;
        com.cz.hymn.model.entity.Recommend recommend = this.recommend;
        java.lang.String recommendReferredBy = null;

        // Mask 0x3 covers bit 0 (recommend set) and bit 1 (invalidateAll); either one forces a
        // full re-read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null recommend, all three strings stay null and the text views are given
                // null.
                if (recommend != null) {
                    // read recommend.name
                    recommendName = recommend.getName();
                    // read recommend.referredTime
                    recommendReferredTime = recommend.getReferredTime();
                    // read recommend.referredBy
                    recommendReferredBy = recommend.getReferredBy();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Field and view names do not line up. referredBy goes to titleText and name goes to
            // dateText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, recommendReferredBy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, recommendName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, recommendReferredTime);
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
        // Id 1 is the recommend variable; a null value is accepted and empties the texts on the
        // next pass.
        if (1 == variableId) {
            setRecommend((com.cz.hymn.model.entity.Recommend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommend(@androidx.annotation.Nullable com.cz.hymn.model.entity.Recommend Recommend) {
        this.recommend = Recommend;
        synchronized(this) {
            // ORing keeps any invalidate bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified of property 1 before the rebind is requested.
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it now.
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): recommend
        flag 1 (0x2L): null
    flag mapping end*/
}
