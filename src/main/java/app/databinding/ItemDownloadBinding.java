/*
 * Fills one list row from a DownloadBook and keeps the row's three check boxes in two-way sync
 * with it. setDownloadBook marks bit 0x1 and requests a rebind. executeBindings then reads the
 * book's name, sizes and checked flags, formats each size into its check box label, and hides the
 * G and B boxes when their size is empty. Bit 0x2, set by invalidateAll, also attaches one inverse
 * listener per check box. Each listener writes the box's new checked state back into whichever
 * book is current when it fires.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cz.hymn.R;
import com.cz.hymn.model.entity.DownloadBook;

public class ItemDownloadBinding extends ListItemDownloadBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	/**
	 * Root of the row, taken from slot 0.
	 */
	@NonNull
	public final LinearLayout rootLayout;

	public long mDirtyFlags;

	/**
	 * There is one listener per check box, and each is handed to
	 * CompoundButtonBindingAdapter.setListeners in executeBindings.
	 */
	public InverseBindingListener pCheckedListener = new PCheckedListener();
	public InverseBindingListener gCheckedListener = new GCheckedListener();
	public InverseBindingListener bCheckedListener = new BCheckedListener();

	static  {
		sIncludes=null;
		// There are no id-only views: all five slots, the root and four bound views, are found by
		// binding tags.
		sViewsWithIds=null;
	}

	public ItemDownloadBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
		// 5 slots: the root, tvName in slot 1 and the three check boxes in slots 2 to 4.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
	}

	@Override
	public void executeBindings() {
		long sDirtyFlags;
		synchronized (this) {
			sDirtyFlags=this.mDirtyFlags;
			this.mDirtyFlags=0L;
		}
		final DownloadBook downloadBook=this.downloadBook;
		// With a null book these defaults leave every box unchecked and the name null. The sizes
		// also stay null, which makes the G and B boxes invisible below.
		boolean pChecked = false;
		boolean gChecked = false;
		boolean bChecked =false;
		String bookName = null;
		String pSizeText = null;
		String gSizeText = null;
		String bSizeText = null;
		int gVisibility = 0;
		int bVisibility = 0;
		// 0x3 is the book bit plus the invalidation bit, so both a new book and invalidateAll
		// refresh the row.
		if ((sDirtyFlags&0x3L)!=0L) {
			String pSize=null;
			String gSize=null;
			String bSize=null;
			if (downloadBook!=null) {
				pSize=downloadBook.getPSize();
				gChecked=downloadBook.getGChecked();
				gSize=downloadBook.getGSize();
				bChecked=downloadBook.getBChecked();
				bSize=downloadBook.getBSize();
				bookName=downloadBook.getBookName();
				pChecked=downloadBook.getPChecked();
			}
			final Resources resources = this.checkBoxSelect.getResources();
			// Each size is passed as the format argument of its string resource, so the label
			// shows the size inside that resource's text.
			pSizeText = resources.getString(R.string.fragment_download_p, pSize);
			gSizeText=this.checkBoxG.getResources().getString(R.string.fragment_download_g, gSize);
			bSizeText=this.checkBoxDelete.getResources().getString(R.string.fragment_download_b, bSize);
			// A null size counts as empty. For example, a book whose getGSize() returns "" gets
			// checkBoxG visibility 4, while "12" gives 0.
			final boolean gSizeEmpty=(gSize!=null ? gSize.length() : 0)==0;
			final boolean bSizeEmpty=(bSize!=null ? bSize.length() : 0)==0;
			if ((sDirtyFlags&0x3L)!=0L) {
				sDirtyFlags|=gSizeEmpty ? 32L : 16L;
			}
			if ((sDirtyFlags&0x3L)!=0L) {
				sDirtyFlags|=bSizeEmpty ? 8L : 4L;
			}
			// a check box without a size is invisible but keeps its space
			gVisibility=gSizeEmpty ? 4 : 0;
			bVisibility=bSizeEmpty ? 4 : 0;
		}
		if ((sDirtyFlags&0x3L)!=0L) {
			TextViewBindingAdapter.setText(this.checkBoxSelect, pSizeText);
			CompoundButtonBindingAdapter.setChecked(this.checkBoxSelect, pChecked);
			TextViewBindingAdapter.setText(this.checkBoxG, gSizeText);
			CompoundButtonBindingAdapter.setChecked(this.checkBoxG, gChecked);
			this.checkBoxG.setVisibility(gVisibility);
			TextViewBindingAdapter.setText(this.checkBoxDelete, bSizeText);
			CompoundButtonBindingAdapter.setChecked(this.checkBoxDelete, bChecked);
			this.checkBoxDelete.setVisibility(bVisibility);
			TextViewBindingAdapter.setText(this.tvName, bookName);
		}
		// Only invalidateAll sets 0x2, so the inverse listeners are attached on the first pass and
		// not again when the book changes.
		if ((sDirtyFlags&0x2L)!=0L) {
			// The null argument means no extra checked-change callback is added; the adapter calls
			// the inverse listener whenever the box's checked state changes.
			CompoundButtonBindingAdapter.setListeners(this.checkBoxSelect, null, this.pCheckedListener);
			CompoundButtonBindingAdapter.setListeners(this.checkBoxG, null, this.gCheckedListener);
			CompoundButtonBindingAdapter.setListeners(this.checkBoxDelete, null, this.bCheckedListener);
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
			// Overwrites the pending bits with 0x2; the refresh mask 0x3 includes that bit, so a
			// full refresh still happens.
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
	public void setDownloadBook(@Nullable final DownloadBook downloadBook) {
		this.downloadBook=downloadBook;
		synchronized (this) {
			// The book is stored first so that the pass triggered by bit 0x1 reads it.
			this.mDirtyFlags|=0x1L;
		}
		// 1 is the variable id that setVariable accepts for the book.
		this.notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		// Any other id returns false, meaning the variable does not belong to this layout.
		if (1==variableId) {
			this.setDownloadBook((DownloadBook) variable);
			return true;
		}
		return false;
	}

	public ItemDownloadBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
		// The 0 means no observable fields are tracked; each view is taken from its slot and has
		// its binding tag cleared below.
		super(bindingComponent, view, 0,(CheckBox) bindings[2],(CheckBox) bindings[3],(CheckBox) bindings[4],(TextView) bindings[1]);
		this.mDirtyFlags=-1L;
		this.checkBoxSelect.setTag((Object) null);
		this.checkBoxG.setTag((Object) null);
		this.checkBoxDelete.setTag((Object) null);
		this.rootLayout=(LinearLayout) bindings[0];
		this.rootLayout.setTag((Object) null);
		this.tvName.setTag((Object) null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	private class PCheckedListener implements InverseBindingListener{
		PCheckedListener(){
		}
		@Override
		public void onChange() {
			// Copies the state just set on the box into the book held now, not the one from when
			// the listener was attached. With no book the change is dropped. Writing back sets no
			// dirty bit, so no rebind follows.
			final boolean checked = checkBoxSelect.isChecked();
			final DownloadBook downloadBook  = ItemDownloadBinding.this.downloadBook;

			if ((downloadBook != null? true : false))
				downloadBook.setPChecked(checked);
		}
	}

	private class GCheckedListener implements InverseBindingListener{
		GCheckedListener(){
		}
		@Override
		public void onChange() {
			// Same write-back, from checkBoxG into the book's G flag.
			final boolean checked = checkBoxG.isChecked();
			final DownloadBook downloadBook  = ItemDownloadBinding.this.downloadBook;

			if ((downloadBook != null? true : false))
				downloadBook.setGChecked(checked);
		}
	}

	private class BCheckedListener implements InverseBindingListener{
		BCheckedListener(){
		}
		@Override
		public void onChange() {
			// Same write-back, from checkBoxDelete into the book's B flag.
			final boolean checked = checkBoxDelete.isChecked();
			final DownloadBook downloadBook  = ItemDownloadBinding.this.downloadBook;

			if ((downloadBook != null? true : false))
				downloadBook.setBChecked(checked);
		}
	}
}
