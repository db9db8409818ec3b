/*
 * Concrete binding for the SMS layout. It collects the eight id-registered views plus the root
 * into a nine-slot array and hands them to SmsBinding in that constructor's parameter order. Its
 * one variable, the SMSViewModel, is accepted by setVariable under id 4. No view expression reads
 * the model, so executeBindings only clears the dirty flags. Those flags, read and written under
 * synchronized(this), are what hasPendingBindings reports on.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SmsBindingImpl extends SmsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so
        // numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.top, 1);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 2);
        sViewsWithIds.put(com.cz.hymn.R.id.edtPhoneNumber, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.btnGetCode, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.edtCode, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.buttonsLayout, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.btnSubmit, 7);
        sViewsWithIds.put(com.cz.hymn.R.id.btnClose, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public SmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one root slot plus the eight ids registered above; a new id needs both a map entry
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the layout root; its tag is cleared and setRootTag records this binding on the
        // root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x2L and asks for a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit this class ever sets; any nonzero value makes
                // hasPendingBindings return true.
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
        // Only id 4 is recognised. Any other id leaves the model untouched and returns false, so
        // the caller can tell the variable is not part of this layout.
        if (4 == variableId) {
            setViewModel((com.cz.hymn.ui.login.SMSViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cz.hymn.ui.login.SMSViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock hasPendingBindings uses keeps the two consistent across
            // threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
