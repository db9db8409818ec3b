/*
 * Draws a Hottest into its row using a dirty-flag protocol. setHottest and invalidateAll set bits
 * in mDirtyFlags and call requestRebind. executeBindings takes those bits under the lock, clears
 * them, and copies name and bookName into the two text views. hasPendingBindings reports true
 * while any bit remains set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.model.entity.Hottest;

public class ListItemFavoriteHottestBindingImpl extends ListItemFavoriteHottestBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  /**
   * mapBindings fills a three-slot array. Slot 0 is the RelativeLayout root, slot 1 is nameText
   * and slot 2 is bookNameText. With no id map or includes, only views that the mapping step finds
   * through their binding tags are collected.
   */
  public ListItemFavoriteHottestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ListItemFavoriteHottestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Each mapped view's tag is cleared once it has been collected. The root then receives this
    // binding through setRootTag.
    this.mboundView0.setTag(null);
    this.bookNameText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // By this point the field initializer has set mDirtyFlags to all ones, and this call narrows
    // it to 0x2, so the first executeBindings still writes both texts.
    invalidateAll();
  }



  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are snapshotted and reset under the same lock the setters use. A setHottest that
    // arrives after this block sets 0x1 again and triggers its own later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String name = null;
    java.lang.String bookName = null;
    Hottest hottest = mHottest;

    // Mask 0x3 covers bit 0 (a new hottest) and bit 1 (invalidateAll). For example, a snapshot of
    // 0x1 or 0x2 gives a nonzero result and reads the fields, while 0 skips all work.
    if ((dirtyFlags & 0x3L) != 0) {



        // When hottest is null, name and bookName stay null, and the block below sets both text
        // views to null.
        if (hottest != null) {
          // read hottest.name
          name = hottest.getName();
          // read hottest.bookName
          bookName = hottest.getBookName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookNameText, bookName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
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
   * Only variable id 1 is accepted, and the cast throws ClassCastException for a non-Hottest
   * value. Every other id returns false so the caller knows it was not consumed.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setHottest((Hottest) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * No observable fields are registered, because the local field count is 0, so no change is
   * handled here.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  public void setHottest(@Nullable Hottest Hottest) {
    this.mHottest = Hottest;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notification comes before the rebind request. Property listeners see the new value even if
    // the frame-scheduled rebind has not run yet.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): hottest
      flag 1 (0x2L): null
    flag mapping end*/
}
