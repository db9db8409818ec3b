/*
 * Keeps three text views of a song detail screen in step with a SongHomeViewModel. setViewModel
 * and the change callbacks from three ObservableField<String> values set bits in mDirtyFlags under
 * a lock and request a rebind. executeBindings then takes and clears those bits, reads only the
 * fields whose bits are set, and re-registers them in local slots 0 to 2 so later changes come
 * back through onFieldChange. Finally it writes the matching text views. Bit 0x10 is set by
 * invalidateAll and 0x8 by a new view model, and both force all three texts to refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cz.hymn.R;

public class FragmentSongHomeBindingImpl extends FragmentListDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 4 because slots 1 to 3 are left out of this map, so mapBindings fills
        // them from binding tags rather than from IDs.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.btnBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.btnEdit, 8);
        sViewsWithIds.put(R.id.infoLayout, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.btnChoseImage, 11);
        sViewsWithIds.put(R.id.tvPrivate, 12);
        sViewsWithIds.put(R.id.detailLayout1, 13);
        sViewsWithIds.put(R.id.btnPlay, 14);
        sViewsWithIds.put(R.id.btnList, 15);
        sViewsWithIds.put(R.id.listView, 16);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * All bits set at first so the binding reports pending work; invalidateAll in the constructor
     * replaces this with 0x10.
     */
    public long mDirtyFlags = -1L;
    public FragmentSongHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root at slot 0 plus the sixteen slots 1 to 16 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentSongHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching localFieldId 0 to 2 in onFieldChange and
        // the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[6]
            , (com.cz.core.control.IconButton) bindings[11]
            , (android.widget.ImageButton) bindings[8]
            , (com.cz.core.control.IconButton) bindings[15]
            , (com.cz.core.control.IconButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ListView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.cz.core.control.IconTextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags of the three text views that executeBindings writes to.
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask tested in executeBindings, so a full invalidate
                // reruns all three reads and text writes.
                mDirtyFlags = 0x10L;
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
            // Only variable ID 4 is accepted and is cast to SongHomeViewModel, so a value of
            // another type under that ID throws ClassCastException; any other ID returns false so
            // the caller knows the layout has no such variable.
            if (4 == variableId) {
                setViewModel((com.cz.hymn.ui.song.SongHomeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x8, which all three masks contain, so replacing the view model, even with null,
     * re-reads and re-registers every field on the next rebind; notifyPropertyChanged(4) informs
     * listeners of variable 4.
     */
    @Override
    public void setViewModel(@Nullable com.cz.hymn.ui.song.SongHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is descriptionLiveData, 1 is
        // singerLiveData and 2 is nameLiveData, and each case sets the bit that reruns only that
        // field's block.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 counts as a change here; any other ID returns false and does not mark the
        // binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 1, which executeBindings registers to singerLiveData; bit 0x2 makes
     * the 0x1a block refresh tvInfo.
     */
    public final boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 2, registered to nameLiveData; bit 0x4 makes the 0x1c block refresh
     * tvSubtitle.
     */
    public final boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cz.hymn.ui.song.SongHomeViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelNameGet = null;
        ObservableField<java.lang.String> viewModelName = null;
        ObservableField<java.lang.String> viewModelSubtitle = null;
        ObservableField<java.lang.String> viewModelTitle = null;

        // 0x1f spans all five bits, so with nothing dirty the method reads nothing and writes no
        // view.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is invalidate, view model or description. Example: a description change alone
            // gives 0x1; 0x1 & 0x19 is nonzero, while 0x1 & 0x1c and 0x1 & 0x1a are zero, so only
            // tvTitle is redone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.descriptionLiveData;
                    }
                    // Runs even when the field is null, so slot 0 drops any earlier field and an
                    // old view model's field no longer triggers rebinds.
                    updateRegistration(0, viewModelTitle);


                    // With a null view model or field the text stays null and is passed to setText
                    // as null.
                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelName = viewModel.nameLiveData;
                    }
                    // Slot 2 holds nameLiveData, matching case 2 in onFieldChange.
                    updateRegistration(2, viewModelName);


                    if (viewModelName != null) {
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.singerLiveData;
                    }
                    // Slot 1 holds singerLiveData, matching case 1 in onFieldChange.
                    updateRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
        }
        // Views are written only after all reads and each only when its own mask matched, so a
        // change to one field leaves the other two texts untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, viewModelNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.tvInfo, viewModelSubtitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.descriptionLiveData
        flag 1 (0x2L): viewModel.singerLiveData
        flag 2 (0x4L): viewModel.nameLiveData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
