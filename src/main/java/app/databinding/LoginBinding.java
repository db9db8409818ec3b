/*
 * Login screen binding that only locates views: the layout has no bound expressions, so
 * executeBindings merely clears the dirty flag. mapBindings fills 23 slots, the root
 * ConstraintLayout at 0 and 22 id-tagged views at 1 to 22. The constructor casts each slot to the
 * type the base constructor expects, in that constructor's parameter order. setViewModel, reached
 * through setVariable with id 4, stores the view model without marking anything dirty or
 * requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.login.LoginViewModel;

public class LoginBinding extends LoginFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. invalidateAll sets it to 2 and executeBindings clears it, so
     * hasPendingBindings is true from each invalidateAll until the next pass.
     */
    public long mDirtyFlags = -1L;

    static {
        // Each value is the view's slot in the array that mapBindings returns; slot 0 is the root,
        // which brings the total to 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.toolbar, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.header, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBack, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.btnRight, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.layout1, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.tabLayout, 7);
        sViewsWithIds.put(com.cz.hymn.R.id.edtLoginName, 8);
        sViewsWithIds.put(com.cz.hymn.R.id.edtPassword, 9);
        sViewsWithIds.put(com.cz.hymn.R.id.btnLogin, 10);
        sViewsWithIds.put(com.cz.hymn.R.id.btnProtocol, 11);
        sViewsWithIds.put(com.cz.hymn.R.id.btnForget, 12);
        sViewsWithIds.put(com.cz.hymn.R.id.btnQQLogin, 13);
        sViewsWithIds.put(com.cz.hymn.R.id.layout2, 14);
        sViewsWithIds.put(com.cz.hymn.R.id.userInfoLayout, 15);
        sViewsWithIds.put(com.cz.hymn.R.id.btnMoney, 16);
        sViewsWithIds.put(com.cz.hymn.R.id.btnModifyAccount, 17);
        sViewsWithIds.put(com.cz.hymn.R.id.btnModifyPassword, 18);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBindingPhone, 19);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBindingQQ, 20);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBinding, 21);
        sViewsWithIds.put(com.cz.hymn.R.id.btnDeleteAccount, 22);
    }

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public LoginBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order rather than slot order: the back
        // button in slot 3 comes first, then slots 21, 19, 20 and 22.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            );
        // The root is one of the views handed to the base, so rootLayout here is the inherited
        // field rather than one declared in this class.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Stores the view model only: no flag is set and no rebind is requested, since no
        // expression reads it.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 selects the view model and other ids return false; a value that is not a
        // LoginViewModel fails at the cast.
        if (4 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
