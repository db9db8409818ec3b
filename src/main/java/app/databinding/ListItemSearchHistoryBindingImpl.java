/*
 * Shows one search-history string in its row through the same dirty-flag cycle as the other
 * list-item bindings. setText or invalidateAll set bits and request a rebind. executeBindings
 * clears the bits under the lock and, if bit 0 or 1 was set, writes mText into historyText. Only
 * variable id 3 is recognised.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemSearchHistoryBindingImpl extends ListItemSearchHistoryBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public ListItemSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns two slots: slot 0 holds the RelativeLayout root and slot 1 holds
    // historyText. No id map is used.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ListItemSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Both mapped views have their tags cleared after collection. The root then records this
    // binding.
    this.historyText.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones field initializer with 0x2, which guarantees one full pass that
    // writes the initial text.
    invalidateAll();
  }



  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and the reset share one lock with setText, so a concurrent update either lands
    // in this snapshot or sets 0x1 again for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String text = mText;

    // A snapshot of 0x1 (new text) or 0x2 (invalidateAll) both give a nonzero result with mask
    // 0x3. A snapshot of 0 leaves the view untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.historyText, text);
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
   * Id 3 is cast to String, and any other type throws ClassCastException. Other ids return false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The local field count is 0, so this is never given a field to react to and always returns
   * false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  public void setText(@Nullable java.lang.String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): text
      flag 1 (0x2L): null
    flag mapping end*/
}
