/*
 * Connects the fragment_transfer_server layout to FragmentTransferServerBinding purely as a view
 * lookup. A static id-to-slot map lets mapBindings collect the ten named views into an eleven-slot
 * array, and the constructor hands them to the parent in its parameter order. No layout expression
 * reads the view model. executeBindings only clears the dirty flags, and setViewModel only stores
 * the field, so every change to the views must go through the exposed view fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.transfer.TransferServerViewModel;

public class TransferServerBindingImpl extends FragmentTransferServerBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
    sViewsWithIds.put(R.id.layout1, 1);
    sViewsWithIds.put(R.id.txtInfo, 2);
    sViewsWithIds.put(R.id.btnOpenHotSpotSetting, 3);
    sViewsWithIds.put(R.id.txtIP, 4);
    sViewsWithIds.put(R.id.btnStartServer, 5);
    sViewsWithIds.put(R.id.layout2, 6);
    sViewsWithIds.put(R.id.chkAcceptPost, 7);
    sViewsWithIds.put(R.id.rgServerOperate, 8);
    sViewsWithIds.put(R.id.rbServerIgnore, 9);
    sViewsWithIds.put(R.id.txtMessage, 10);
  }

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public TransferServerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 11 must stay one larger than the highest slot in sViewsWithIds. Otherwise the
    // constructor's indexing into bindings would fall outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public TransferServerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot-to-parameter pairing, for example: slot 3 (btnOpenHotSpotSetting) becomes
    // openHotSpotSettingButton, slot 4 (txtIP) becomes ipText and slot 2 (txtInfo) becomes
    // infoText. The casts throw if the layout changes a view's type.
    super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[5]
            , (CheckBox) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (RadioButton) bindings[9]
            , (RadioGroup) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2. The binding pass that follows finds nothing to
    // write and just clears them.
    invalidateAll();
  }



  @Override
  public void executeBindings() {
    // No expressions are bound, so the only work is resetting the flags, which makes
    // hasPendingBindings false afterwards.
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /**
   * Id 4 is routed to setViewModel with a cast to TransferServerViewModel. Other ids return false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setViewModel((TransferServerViewModel) variable);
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

  /**
   * Only assigns the field. No dirty bit is set, no property change is notified and no rebind is
   * requested.
   */
  @Override
  public void setViewModel(@Nullable TransferServerViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): null
    flag mapping end*/
}
