/*
 * Connects a cloud screen's views to a CloudViewModel and turns check box clicks into filter
 * toggles. The constructor maps the inflated view tree into an array, hands the views to the
 * superclass and attaches one click callback to the check box. Setting the view model raises bit
 * 0x1 in dirtyFlags and asks for a rebind. executeBindings then takes and clears the flags under
 * the lock and pushes the favourite-only state into the check box. A click comes back through
 * _internalCallbackOnClick, which toggles the filter on whatever view model is current.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.hymn.R;
import com.cz.hymn.ui.cloud.CloudViewModel;
import com.google.android.material.tabs.TabLayout;

public class CloudFragmentBinding2 extends FragmentCloudBinding implements com.cz.hymn.generated.callback.OnClickListener.Listener {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		// Each id names its slot in the array that mapBindings fills; slot 0 (root) and slot 1
		// (check box) have no entry here and are found by position instead.
		VIEWS_WITH_IDS.put(R.id.toolbar, 2);
		VIEWS_WITH_IDS.put(R.id.header, 3);
		VIEWS_WITH_IDS.put(R.id.btnBack, 4);
		VIEWS_WITH_IDS.put(R.id.tvTitle, 5);
		VIEWS_WITH_IDS.put(R.id.tabLayout, 6);
		VIEWS_WITH_IDS.put(R.id.vpCloud, 7);
		VIEWS_WITH_IDS.put(R.id.bottomLayout, 8);
		VIEWS_WITH_IDS.put(R.id.btnRefreshCloudMusic, 9);
	}
	@NonNull
	public final ConstraintLayout rootLayout;
	@Nullable
	public final android.view.View.OnClickListener callback;

	/**
	 * Starts with every bit set, so the binding counts as pending until the first executeBindings;
	 * bit 0x1 means the view model changed and bit 0x2 means a full refresh.
	 */
	public long dirtyFlags = -1L;

	public CloudFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root_view) {
		// The array size of 10 covers slots 0 to 9: the root, the check box and the eight ids
		// listed above.
		this(bindingComponent, root_view, ViewDataBinding.mapBindings(bindingComponent, root_view, 10, INCLUDES, VIEWS_WITH_IDS));
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Reading and clearing under one lock means a bit set by setCloudViewModel on another
		// thread is either in this snapshot or stays pending for the next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean cloudViewModelOnlyShowFavorite2Get = false;
		com.cz.hymn.ui.cloud.CloudViewModel cloudViewModel = this.cloudViewModel;

		// Mask 0x3 runs on a model change or a full refresh; with a null view model the flag stays
		// false, so the check box is shown unchecked.
		if ((dirtyFlags & 0x3L) != 0) {



				if (cloudViewModel != null) {
					// read cloudViewModel.onlyShowFavorite2
					cloudViewModelOnlyShowFavorite2Get = cloudViewModel.getOnlyShowFavorite();
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, cloudViewModelOnlyShowFavorite2Get);
		}
		// Only the full-refresh bit reattaches the listener: a snapshot of 0x1 gives 0x1 & 0x2 = 0
		// and skips this, while 0x2 or 0x3 sets it.
		if ((dirtyFlags & 0x2L) != 0) {

			this.checkBox.setOnClickListener(callback);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assignment replaces any pending 0x1 bit, but 0x2 alone still passes the 0x3 mask, so
			// the check state refreshes along with the listener.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public void setCloudViewModel(@Nullable CloudViewModel CloudViewModel) {

		this.cloudViewModel = CloudViewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		// Property id 4 is the same id setVariable accepts for this view model.
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	@Override

	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		// cloudViewModel != null
		boolean cloudViewModelJavaLangObjectNull = false;
		// cloudViewModel
		com.cz.hymn.ui.cloud.CloudViewModel cloudViewModel = this.cloudViewModel;



		// The view model is read once into a local, so the null check and the toggle call act on
		// the same reference.
		cloudViewModelJavaLangObjectNull = (cloudViewModel) != (null);
		if (cloudViewModelJavaLangObjectNull) {


			cloudViewModel.toggleFavoriteFilter();
		}
	}
	public CloudFragmentBinding2(DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
		super(bindingComponent, root_view, 0
			, (LinearLayout) bindings[8]
			, (ImageButton) bindings[4]
			, (Button) bindings[9]
			, (CheckBox) bindings[1]
			, (RelativeLayout) bindings[3]
			, (TabLayout) bindings[6]
			, (Toolbar) bindings[2]
			, (TextView) bindings[5]
			, (ViewPager) bindings[7]
			);
		this.checkBox.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root_view);
		// The 1 is handed back as sourceId on each click; this class has one callback, so it does
		// not look at sourceId.
		this.callback = new com.cz.hymn.generated.callback.OnClickListener(this, 1);
		// Replaces the initial -1 with 0x2, so the first executeBindings sets both the check state
		// and the click listener.
		invalidateAll();
	}

	@Override

	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only id 4 is handled and any other id returns false; the cast throws ClassCastException
		// if the value is not a CloudViewModel.
		if (4 == variableId) {
			setCloudViewModel((CloudViewModel) variable);
		}
		else {

			variableSet = false;
		}
		return variableSet;
	}


	@Override
	public boolean onFieldChange(
		int localFieldId,
		Object object,
		int fieldId
	)  {
		// The superclass is given 0 local observable fields, so no field change can mark bits
		// here.
		return false;
	}

}
