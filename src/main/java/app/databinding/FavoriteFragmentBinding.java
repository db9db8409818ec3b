/*
 * Holds the 18 views of a favourites layout, but the code shown binds no data to them.
 * executeBindings only clears the dirty flags, and the view model setter only stores its argument.
 * The constructor maps the view tree, passes slots 1 to 17 to the superclass and keeps slot 0 as
 * the root layout. It then calls invalidateAll, so hasPendingBindings reports true until the first
 * pass clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.favorite.FavoriteViewModel;

public class FavoriteFragmentBinding extends ViewFavoriteMyBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		// Maps each view id to its slot in the mapped array; slot 0 is the root layout and has no
		// id entry.
		VIEWS_WITH_IDS.put(R.id.topLayout, 1);
		VIEWS_WITH_IDS.put(R.id.buttonsLayout, 2);
		VIEWS_WITH_IDS.put(R.id.btnAdd, 3);
		VIEWS_WITH_IDS.put(R.id.btnModify, 4);
		VIEWS_WITH_IDS.put(R.id.btnDelete, 5);
		VIEWS_WITH_IDS.put(R.id.btnRefresh, 6);
		VIEWS_WITH_IDS.put(R.id.spinner, 7);
		VIEWS_WITH_IDS.put(R.id.bottom1, 8);
		VIEWS_WITH_IDS.put(R.id.btnPlay, 9);
		VIEWS_WITH_IDS.put(R.id.btnAddFavorite, 10);
		VIEWS_WITH_IDS.put(R.id.orderLayout, 11);
		VIEWS_WITH_IDS.put(R.id.rgFavoriteOrder, 12);
		VIEWS_WITH_IDS.put(R.id.rbOrder1, 13);
		VIEWS_WITH_IDS.put(R.id.rbOrder2, 14);
		VIEWS_WITH_IDS.put(R.id.rbOrder3, 15);
		VIEWS_WITH_IDS.put(R.id.tvFilter, 16);
		VIEWS_WITH_IDS.put(R.id.lvFavorite, 17);
	}

	@NonNull
	public final RelativeLayout rootLayout;

	/**
	 * All bits set, so the binding counts as pending from construction until executeBindings runs.
	 */
	public long dirtyFlags = -1L;

	public FavoriteFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_view) {
		// The size 18 covers slot 0 (the root) plus the 17 id slots listed above.
		this(bindingComponent, root_view, ViewDataBinding.mapBindings(bindingComponent, root_view, 18, INCLUDES, VIEWS_WITH_IDS));
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Nothing is read from the view model, so clearing the flags is the whole pass;
			// afterwards hasPendingBindings returns false.
			this.dirtyFlags = 0;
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
			// Any non-zero value is enough here, since the only reader of the flags tests them
			// against zero.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public void setViewModel(@Nullable FavoriteViewModel ViewModel) {

		// Storing the model sets no dirty bit, notifies no listeners and requests no rebind.
		this.viewModel = ViewModel;

	}

	public FavoriteFragmentBinding(DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
		// Arguments follow the superclass constructor's order, not slot order: bindings[8] comes
		// first and the ListView from slot 17 is ninth.
		super(bindingComponent, root_view, 0
			, (LinearLayout) bindings[8]
			, (ImageButton) bindings[3]
			, (Button) bindings[10]
			, (ImageButton) bindings[5]
			, (ImageButton) bindings[4]
			, (Button) bindings[9]
			, (ImageButton) bindings[6]
			, (LinearLayout) bindings[2]
			, (ListView) bindings[17]
			, (LinearLayout) bindings[11]
			, (RadioButton) bindings[13]
			, (RadioButton) bindings[14]
			, (RadioButton) bindings[15]
			, (RadioGroup) bindings[12]
			, (Spinner) bindings[7]
			, (RelativeLayout) bindings[1]
			, (EditText) bindings[16]
			);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root_view);
		invalidateAll();
	}

	@Override

	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 4 is handled; any other id returns false and leaves the binding
		// unchanged.
		if (4 == variableId) {
			setViewModel((FavoriteViewModel) variable);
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
		// With 0 local fields registered, no observed change can arrive here.
		return false;
	}

}
