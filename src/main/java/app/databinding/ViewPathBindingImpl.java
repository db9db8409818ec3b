/*
 * Binds a layout holding a LinearLayout root and four id-mapped views to RootFragmentBinding. The
 * static id map places topLayout, pathLayout, textView and btnClose in slots 1 to 4. mapBindings
 * fills a five-slot array, and the constructor passes those views to the parent in its parameter
 * order. No expressions or variables are bound, so executeBindings only clears the single dirty
 * flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public class ViewPathBindingImpl extends RootFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static  {
    sViewsWithIds.put(R.id.topLayout, 1);
    sViewsWithIds.put(R.id.pathLayout, 2);
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.btnClose, 4);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public ViewPathBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ViewPathBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parent parameter order versus slots: the Button from slot 4 (btnClose), the LinearLayout
    // from slot 2 (pathLayout), the TextView from slot 3 (textView) and the RelativeLayout from
    // slot 1 (topLayout). A type change in the layout makes these casts throw.
    super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[1]
            );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x1, replacing the all-ones initializer, so that exactly one empty pass
    // runs.
    invalidateAll();
  }



  @Override
  public void executeBindings() {
    // Nothing is bound, so the pass only resets the flags, after which hasPendingBindings returns
    // false.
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
   * Accepts any id and value, reporting true without storing anything.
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
