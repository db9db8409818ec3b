/*
 * Binds a screen to a SameViewModel: a title text bound to the view model's observable title, and
 * two buttons whose clicks call playNext and playPrevious. Three dirty bits drive executeBindings:
 * 0x1 when the observed title changes, 0x2 when a new view model is set, and 0x4 for
 * invalidate-all. Each bind re-reads viewModel.title and re-registers it at local field 0, so
 * later title changes come back through onFieldChange and onChangeViewModelTitle, raise 0x1 and
 * trigger another bind. The button listeners are fixed and attached only on invalidate-all, while
 * the click handler reads the current view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cz.hymn.R;
import com.cz.hymn.ui.same.SameViewModel;

public class SameBinding extends FragmentSameBinding implements com.cz.hymn.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final android.view.View.OnClickListener cancelClickListener;

    @Nullable
    public final android.view.View.OnClickListener confirmClickListener;

    // property
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.btnBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.top, 8);
        sViewsWithIds.put(R.id.bottom, 9);
        // Slots 4 to 10 are found by id; slots 0 to 3 (the root, the two buttons and the title
        // text) are located by binding tags.
        sViewsWithIds.put(R.id.lvSameName, 10);
    }

    public SameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the single slot used for the title.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[9]
                , (ImageButton) bindings[6]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (RelativeLayout) bindings[5]
                , (ListView) bindings[10]
                , (Toolbar) bindings[4]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
        );
        this.secondButton.setTag(null);
        this.firstButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstTextView.setTag(null);
        setRootTag(root);

        // These ids match the cases in _internalCallbackOnClick: 1 calls playNext and 2 calls
        // playPrevious.
        this.cancelClickListener = new com.cz.hymn.generated.callback.OnClickListener(this, 2);
        this.confirmClickListener = new com.cz.hymn.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidate-all; if a view model is set before the first bind, setViewModel's 0x2
            // joins it to make 0x6.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((SameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SameViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only marks the view model as new; the title observer moves to the new view model
            // during the next executeBindings.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the title registered in executeBindings; other local ids are
                // not observed here.
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Field id 0 means the observable's value itself changed; any other id returns false,
        // which requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        SameViewModel viewModel = this.viewModel;

        // Any of the three bits makes the title be read again, since a new view model and a title
        // change both affect it.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registering null when there is no view model or title drops the observer on the
                // previous title, so an old view model no longer triggers binds.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // Only on invalidate-all, such as the 0x4 set by the constructor; a new view model alone
        // (0x2) leaves the listeners as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.secondButton.setOnClickListener(confirmClickListener);
            this.firstButton.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text view from slot 1; a null title sets empty text.
            TextViewBindingAdapter.setText(this.firstTextView, viewModelTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view){

        SameViewModel viewModelObj = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        switch (sourceId) {

            case (1) : {

                // A click with no view model set does nothing.
                viewModelJavaLangObjectNull = (viewModelObj) != (null);
                if (viewModelJavaLangObjectNull) {


                viewModelObj.playNext();
                }
                break;
            }
            case (2) : {

                // Same null check as the first button; without a view model this click also does
                // nothing.
                viewModelJavaLangObjectNull = (viewModelObj) != (null);
                if (viewModelJavaLangObjectNull) {


                viewModelObj.playPrevious();
                }
                break;
            }
        }
    }
}
