/*
 * Concrete binding extending FavoriteViewBinding. It maps the views with ids btnRefreshRecommended
 * and lvRecommended, passes them to the parent constructor, keeps the root layout and stores a
 * FavoriteViewModel. No view takes a value from an expression, so the flags only track a pending
 * pass: invalidateAll sets 0x2 and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public class RecommendedBinding extends FavoriteViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 hold the mapped views and slot 0 the root, hence the array size 3 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnRefreshRecommended, 1);
        sViewsWithIds.put(R.id.lvRecommended, 2);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public RecommendedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RecommendedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the view with id btnRefreshRecommended and bindings[2] the one with
        // lvRecommended, in the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Only the view model's id is accepted; other ids return false so the variable is
            // reported as not belonging here.
            if (4 == variableId) {
                setViewModel((com.cz.hymn.ui.favorite.FavoriteViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cz.hymn.ui.favorite.FavoriteViewModel ViewModel) {
        // Stores the reference without setting a flag or requesting a rebind, as no expression
        // reads it.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing else needs binding, so clearing the flags ends the pass and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffff;
}
