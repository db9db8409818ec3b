/*
 * Concrete binding for fragment_chose_songs. It finds the nine named views and the root through a
 * fixed id-to-index table and hands them to ChoseSongsBinding's constructor. No view takes a value
 * from an expression, so the dirty flags only record whether a pass is pending. invalidateAll sets
 * bit 0x2 and requests a rebind, and executeBindings clears the flags without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public class ChoseSongsBindingImpl extends ChoseSongsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so the
   * entries use slots 1 to 9 and the array size passed below is 10.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.btnRight, 4);
    sViewsWithIds.put(R.id.listView, 5);
    sViewsWithIds.put(R.id.bottomLayout, 6);
    sViewsWithIds.put(R.id.btnDelete, 7);
    sViewsWithIds.put(R.id.btnAddToPlaylist, 8);
    sViewsWithIds.put(R.id.btnAddToSongList, 9);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public ChoseSongsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and collects the views into an array of 10, which the other
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public ChoseSongsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indices must match sViewsWithIds; for example bindings[6] is the view with id
    // bottomLayout, passed as the base class's bottomLayout parameter.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (com.cz.core.control.IconButton) bindings[2]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[4]
        , (android.widget.ListView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's binding tag after mapping; setRootTag then attaches this binding to root
    // so DataBindingUtil can look it up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass; the field initializer has already run before this body, so its
    // all-bits-set value is replaced by 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full rebind; the lock keeps this write from racing executeBindings
        // clearing the flags.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means a pass is still due; there are no included layouts whose bindings
      // would also need checking.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the view model's id is accepted; any other id returns false so the caller knows the
    // variable does not belong to this layout.
    if (4 == variableId) {
      setViewModel((com.cz.hymn.ui.song.ChoseSongsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.cz.hymn.ui.song.ChoseSongsViewModel ViewModel) {
    // Only stores the reference: no flag is set and no rebind requested, matching executeBindings,
    // which reads nothing from it.
    this.viewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field exists whose change could need a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, since no view takes its value from the view model.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffff;
}
