/*
 * Gives ViewNewSongListBinding its two views by id lookup alone. The id map places edtName and
 * chkPrivate in slots 1 and 2, mapBindings fills a three-slot array with the LinearLayout root in
 * slot 0, and the constructor passes the two views to the parent. The layout has no bound
 * expressions or variables, so the binding cycle only sets and clears a single dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public class ViewNewSongListBindingImpl extends ViewNewSongListBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
    sViewsWithIds.put(R.id.edtName, 1);
    sViewsWithIds.put(R.id.chkPrivate, 2);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ViewNewSongListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 3 is one larger than the highest id slot, 2, which leaves slot 0 for the
    // root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ViewNewSongListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is CheckBox first, then EditText, so slot 2 precedes slot 1 to match the parent
    // constructor's parameter list.
    super(bindingComponent, root, 0
            , (CheckBox) bindings[2]
            , (EditText) bindings[1]
            );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x1, down from the all-ones initializer, so that one empty pass runs and
    // clears it.
    invalidateAll();
  }



  @Override
  public void executeBindings() {
    // There is nothing to write to the views, so the pass just resets the flags.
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true for every id and value without storing anything, because this binding holds no
   * variable fields.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
