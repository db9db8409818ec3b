/*
 * Copies four LiveData values of a LoadViewModel into the load screen: a ColorDrawable becomes the
 * background of layout, and three text values go to loadHint, loadMessage and loadTitle.
 * setViewModel, invalidateAll, and onFieldChange (when an observed LiveData fires) set bits in
 * mDirtyFlags. executeBindings later takes and clears those bits, re-registers observers for the
 * slots it covers and writes only the views whose bits were set. Bits 4 and 5 sit in every view's
 * mask, so a new view model or a full invalidation refreshes all four views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.cz.hymn.R;
import com.cz.hymn.ui.load.LoadViewModel;

public class LoadActivityBindingImpl extends LoadActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // imgLogo has an id but no expression, so it still needs a slot in the bindings array;
        // index 4 is where the second constructor reads it as an ImageView.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.imgLogo, 4);
    }

    public LoadActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    public LoadActivityBindingImpl(DataBindingComponent component, @NonNull View root, @NonNull Object[] bindings) {
        // 4 is the number of observed LiveData slots, ids 0 to 3 in onFieldChange and
        // updateLiveDataRegistration. The array is read as 4, 0, 3, 1, 2 to match the parameter
        // order, so changing either side puts views into the wrong fields.
        super(component, root, 4
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.layout.setTag(null);
        this.loadHint.setTag(null);
        this.loadMessage.setTag(null);
        this.loadTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with bit 5 alone; 0x20 lies in each of the masks 0x31,
                // 0x32, 0x34 and 0x38, so the next pass refreshes every view.
                mDirtyFlags = 0x20L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so each case must use the
        // same id as its read block in executeBindings.
        switch (localFieldId) {
            case 0 /* viewModel.background */ : {
                return onChangeViewModelBackground((MutableLiveData<android.graphics.drawable.ColorDrawable>) object, fieldId);
            }
            case 1 /* viewModel.tipText */ : {
                return onChangeViewModelContent((MutableLiveData<android.text.Spanned>) object, fieldId);
            }
            case 2 /* viewModel.rootPath */ : {
                return onChangeViewModelSubtitle((MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 3 /* viewModel.infoText */ : {
                return onChangeViewModelTitle((MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeViewModelBackground(MutableLiveData<android.graphics.drawable.ColorDrawable> ViewModelBackground, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true, which lets the base class schedule
        // a rebind; any other fieldId changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelContent(MutableLiveData<android.text.Spanned> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: a new tipText value arrives as slot 1 and sets 0x2; in the next
                    // pass only 0x2 & 0x32 is non-zero, so loadHint alone is rewritten.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is viewModel's id, the same one setViewModel passes to notifyPropertyChanged; false
        // for any other id tells the caller this layout lacks that variable.
        if (4 == variableId) {
            setViewModel((LoadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoadViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is inside every view's mask, so a new view model, even null, makes the next
            // pass re-read all four slots.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change landing mid-pass sets new
            // bits for a later pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        android.graphics.drawable.ColorDrawable viewModelBackgroundValue = null;
        android.text.Spanned viewModelContentValue = null;
        androidx.lifecycle.LiveData<android.text.Spanned> viewModelContent = null;
        LoadViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.ColorDrawable> viewModelBackground = null;
        java.lang.String viewModelSubtitleValue = null;
        java.lang.String viewModelTitleValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.background;
                }
                // Runs even with a null viewModel, so the observer on the old LiveData is dropped
                // rather than left attached.
                updateLiveDataRegistration(0, viewModelBackground);


                // If either viewModel or its LiveData is null the value stays null, and null is
                // what reaches the view.
                if (viewModelBackground != null) {
                    // read viewModel.background.getValue()
                    viewModelBackgroundValue = viewModelBackground.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tipText
                    viewModelContent = viewModel.tipText;
                }
                updateLiveDataRegistration(1, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.tipText.getValue()
                    viewModelContentValue = viewModelContent.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rootPath
                    viewModelSubtitle = viewModel.rootPath;
                }
                updateLiveDataRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.rootPath.getValue()
                    viewModelSubtitleValue = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.infoText
                    viewModelTitle = viewModel.infoText;
                }
                updateLiveDataRegistration(3, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.infoText.getValue()
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
        }
        // All reads finish before any write, and each write uses the same mask as its read block,
        // so a view is only set from a value fetched in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            this.layout.setBackground(viewModelBackgroundValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadHint, viewModelContentValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadMessage, viewModelSubtitleValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadTitle, viewModelTitleValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.background
        flag 1 (0x2L): viewModel.tipText
        flag 2 (0x4L): viewModel.rootPath
        flag 3 (0x8L): viewModel.infoText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
