/*
 * Binds an AppInfo to a row whose root is a RelativeLayout, writing its name and desc into two
 * text views and leaving the image view untouched. setAppInfo and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits and, if either bit of 0x3 is set, reads the item and pushes both strings. Every view
 * comes from one array filled by mapBindings at construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.AppInfo;

public class AppInfoBinding extends AppItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image view is found by id, into slot 3; the root and both text views fill slots
        // 0 to 2 from their layout tags during mapping.
        sViewsWithIds.put(R.id.imageView, 3);
    }
    // views
    @NonNull
    public final RelativeLayout mRoot;
    // generation
    public long mDirtyFlags = -1L;

    public AppInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root at 0, the two text views at 1 and 2, the image view at 3; the count must
        // exceed the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AppInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.name.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier 0x1 is replaced; 0x2 alone still passes
                // the 0x3 mask, so a full pass happens.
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
    public void setAppInfo(@Nullable AppInfo _appInfo) {
        this.mAppInfo = _appInfo;
        synchronized(this) {
            // Marks the appInfo bit; the ID 1 given to notifyPropertyChanged is the same ID that
            // setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is known; any other ID leaves state untouched and returns false.
        if (1 == variableId) {
            setAppInfo((AppInfo) variable);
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
            // Snapshot and clear under the lock, so a setter call during this pass sets a fresh
            // bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appInfoName = null;
        java.lang.String appInfoDesc = null;
        AppInfo appInfo = mAppInfo;

        // Example: after only setAppInfo the flags are 0x1, and 0x1 & 0x3 is nonzero; after a
        // finished pass with no change they are 0, and nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, so both text views receive null text.
                if (appInfo != null) {
                    // read appInfo.name
                    appInfoName = appInfo.getName();
                    // read appInfo.desc
                    appInfoDesc = appInfo.getDesc();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // name goes to name and desc goes to description; check the layout before
            // renaming either.
            TextViewBindingAdapter.setText(this.name, appInfoName);
            TextViewBindingAdapter.setText(this.description, appInfoDesc);
        }
    }

    /* flag mapping
        flag 0 (0x1L): appInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
