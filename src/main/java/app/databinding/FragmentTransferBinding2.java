/*
 * Binds the transfer layout, whose views are located only by id: the constructor maps the root and
 * six views into a seven-slot array and passes them to the parent class. Nothing is bound by
 * expression, so executeBindings only clears the dirty bits and setViewModel just stores the model
 * without scheduling a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cz.hymn.R;
import com.cz.hymn.ui.transfer.TransferViewModel;
import com.google.android.material.tabs.TabLayout;

public class FragmentTransferBinding2 extends FragmentTransferBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	@NonNull
	public final ConstraintLayout rootLayout;

	public long mDirtyFlags;

	static  {
		sIncludes=null;
		// Each id maps to its slot in the bindings array; slot 0 is left for the root.
		sViewsWithIds=new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.header, 2);
		sViewsWithIds.put(R.id.btnBack, 3);
		sViewsWithIds.put(R.id.tvTitle, 4);
		sViewsWithIds.put(R.id.tabLayout, 5);
		sViewsWithIds.put(R.id.vpTransfer, 6);
	}

	public FragmentTransferBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
		// 7 slots: the root plus the six ids.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// No view reads any value, so clearing the bits is all a pass does, after which
			// hasPendingBindings returns false.
			this.mDirtyFlags=0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags!=0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Apart from the constructor's initial -1, this is the only value ever written to the
			// bits.
			this.mDirtyFlags=2L;
		}
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// The parent was given 0 observable fields, so no change is ever routed here.
		return false;
	}

	@Override
	public void setViewModel(@Nullable final TransferViewModel viewModel) {
		// No dirty bit or rebind follows, because executeBindings reads nothing from the model.
		this.viewModel=viewModel;
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		// 4 is the view model's variable id; any other id returns false as not belonging to this
		// layout.
		if (4==variableId) {
			this.setViewModel((TransferViewModel) variable);
			return true;
		}
		return false;
	}

	public FragmentTransferBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
		// The 0 means no observable fields are tracked; each view is cast out of the slot the
		// static table gave it.
		super(bindingComponent, view, 0,(ImageButton) bindings[3],(RelativeLayout) bindings[2],(TabLayout) bindings[5],(Toolbar) bindings[1],(TextView) bindings[4],(ViewPager) bindings[6]);
		this.mDirtyFlags=-1L;
		this.rootLayout=(ConstraintLayout) bindings[0];
		this.rootLayout.setTag((Object) null);
		this.setRootTag(view);
		this.invalidateAll();
	}
}
