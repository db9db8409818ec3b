/*
 * Concrete binding extending FragmentMenuBinding for seventeen views. They are eleven buttons,
 * three image buttons, a version text view, a list view and a linear layout, all found by id and
 * passed to the parent constructor. It declares no variables, so invalidateAll uses bit 0x1 as its
 * only flag. executeBindings merely clears that flag, and hasPendingBindings is true only between
 * the two calls.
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

public class SettingsBinding2 extends FragmentMenuBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Entries take slots 1 to 17 and the root slot 0, so mapBindings is given 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnTheme, 1);
        sViewsWithIds.put(R.id.btnClock, 2);
        sViewsWithIds.put(R.id.btnBrightness, 3);
        sViewsWithIds.put(R.id.btnSetting, 4);
        sViewsWithIds.put(R.id.btnUser, 5);
        sViewsWithIds.put(R.id.btnDownload, 6);
        sViewsWithIds.put(R.id.btnExplorer, 7);
        sViewsWithIds.put(R.id.btnTransfer, 8);
        sViewsWithIds.put(R.id.btnMode, 9);
        sViewsWithIds.put(R.id.btnOther, 10);
        sViewsWithIds.put(R.id.tvVer, 11);
        sViewsWithIds.put(R.id.btnFeedback, 12);
        sViewsWithIds.put(R.id.btnMoney, 13);
        sViewsWithIds.put(R.id.btnAbout, 14);
        sViewsWithIds.put(R.id.btnShare, 15);
        sViewsWithIds.put(R.id.moreAppsLayout, 16);
        sViewsWithIds.put(R.id.listView, 17);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public SettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 (ids btnClock, btnBrightness, btnSetting) are cast to ImageButton and
        // the other buttons to Button; if a widget type changes in the layout, the matching cast
        // here must change too or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.ListView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variable to track, the full-rebind flag is 0x1 here rather than 0x2 as
                // in the bindings that hold a variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means the pass scheduled by invalidateAll has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never requires a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view takes a value from an expression, so clearing the flag is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffff;
}
