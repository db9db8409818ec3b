/*
 * Binds the cloud music panel to a CloudViewModel: the check box's checked state follows the view
 * model's onlyShowFavorite value, and a click on the box calls toggleFavoriteFilter. Dirty bit 0x1
 * marks a new view model and 0x2 a full invalidation. executeBindings refreshes the check box when
 * either bit is set, and installs the click listener only on 0x2. Clicks reach
 * _internalCallbackOnClick through mCallback1, which reads the current view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.cz.hymn.R;
import com.cz.hymn.ui.cloud.CloudViewModel;

import com.cz.hymn.generated.callback.OnClickListener;

public class CloudBinding extends ViewCloudCommonBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.musicBottom, 2);
        sViewsWithIds.put(R.id.btnRefreshCloudMusic, 3);
        sViewsWithIds.put(R.id.listView, 4);
    }

    @NonNull
    public final RelativeLayout mboundView0;

    @Nullable
    public final View.OnClickListener mCallback1;

    public  long mDirtyFlags = -1L;

    public CloudBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-element array; slot 0 is the root RelativeLayout, and slots 1 to 4
        // go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CloudBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (CheckBox) bindings[1]
            , (ListView) bindings[4]
            , (LinearLayout) bindings[2]
            );
        this.checkBox.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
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
        if (4 == variableId) {
            setViewModel((CloudViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CloudViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x1 limits the next pass to refreshing the checked state. notifyPropertyChanged(4)
        // tells observers of this binding that viewModel changed.
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
        boolean viewModelOnlyShowFavorite = false;
        // Read once into a local so the whole pass uses one view model, even if setViewModel runs
        // meanwhile.
        com.cz.hymn.ui.cloud.CloudViewModel viewModel = this.viewModel;

        // After the constructor the flags are 2, and 2 & 0x3 is nonzero, so the box is set. A
        // later setViewModel makes them 1, which also passes here but fails the 0x2 test below, so
        // the listener is not attached again. With a null view model the box is unchecked.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onlyShowFavorite2
                        viewModelOnlyShowFavorite = viewModel.getOnlyShowFavorite();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelOnlyShowFavorite);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.checkBox.setOnClickListener(mCallback1);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.cz.hymn.ui.cloud.CloudViewModel viewModel = this.viewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Reads the field on every click, so a click before a view model is set, or after it is
        // set to null, does nothing. The click sets no dirty bit, so the box keeps its clicked
        // state until the next rebind.
        if (viewModelJavaLangObjectNull) {

            viewModel.toggleFavoriteFilter();
        }
    }

}
