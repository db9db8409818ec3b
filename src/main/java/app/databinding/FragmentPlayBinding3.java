/*
 * Drives a layout's views from a PlayViewModel: four ObservableField<String> values are shown as
 * text and visibility, and ten buttons forward clicks to model methods. Dirty bits in mDirtyFlags
 * connect the parts: the on...Changed handlers, setViewModel and invalidateAll set bits under the
 * object lock, and requestRebind schedules executeBindings. executeBindings takes a snapshot of
 * the bits, clears them and refreshes only the views whose masks match. Bit 0x1 follows seekTime,
 * 0x2 singer, 0x4 bookTitle, 0x8 musicTitle, 0x10 a new view model and 0x20 a full invalidation.
 * Each click listener carries a number that _internalCallbackOnClick switches on to choose the
 * model call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cz.hymn.generated.callback.OnClickListener;
import com.cz.core.control.IconButton;
import com.cz.hymn.R;
import com.cz.hymn.ui.play.PlayViewModel;
import com.google.android.material.tabs.TabLayout;

public class FragmentPlayBinding3 extends FragmentPlayBinding2 implements OnClickListener.Listener {

	/**
	 * There are no included layouts, so mapBindings has nothing nested to resolve.
	 */
	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	/**
	 * Gives the bindings-array slot of each view that has an id but no binding expression. Slot 0
	 * is the root, and slots 1 to 13 hold the views carrying expressions, which are found by their
	 * binding tags.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	@Nullable
	public final View.OnClickListener mCallback36;

	@Nullable
	public final View.OnClickListener mCallback37;

	@Nullable
	public final View.OnClickListener mCallback38;

	@Nullable
	public final View.OnClickListener mCallback39;

	@Nullable
	public final View.OnClickListener mCallback40;

	@Nullable
	public final View.OnClickListener mCallback41;

	@Nullable
	public final View.OnClickListener mCallback42;

	@Nullable
	public final View.OnClickListener mCallback43;

	@Nullable
	public final View.OnClickListener mCallback44;

	@Nullable
	public final View.OnClickListener mCallback45;

	/**
	 * Root view of the layout, taken from slot 0.
	 */
	@NonNull
	public final ConstraintLayout mboundView0;

	/**
	 * Holds the pending change bits; the masks tested in executeBindings decide which views each
	 * bit refreshes.
	 */
	public long mDirtyFlags;

	static  {
		sIncludes=null;
		sViewsWithIds=new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 14);
		sViewsWithIds.put(R.id.btnBack, 15);
		sViewsWithIds.put(R.id.tabLayout, 16);
		sViewsWithIds.put(R.id.vpPlay, 17);
		sViewsWithIds.put(R.id.bottomLayout, 18);
		sViewsWithIds.put(R.id.seekBar, 19);
		sViewsWithIds.put(R.id.tvDuringTime, 20);
		sViewsWithIds.put(R.id.tvTotalTime, 21);
		sViewsWithIds.put(R.id.tvDownloadPercent, 22);
		sViewsWithIds.put(R.id.advancedLayout, 23);
		sViewsWithIds.put(R.id.guideline, 24);
		sViewsWithIds.put(R.id.btnPlayList, 25);
	}

	public FragmentPlayBinding3(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
		// 26 slots: the root, the 13 views with expressions and the 12 ids listed above.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 26, sIncludes, sViewsWithIds));
	}

	public FragmentPlayBinding3(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
		// The 4 tells ViewDataBinding to track four observable fields, matching the local ids 0 to
		// 3 passed to updateRegistration in executeBindings. Each view is cast out of the slot
		// mapBindings put it in.
		super(bindingComponent, view, 4,(ConstraintLayout) bindings[23],(LinearLayout) bindings[18],(IconButton) bindings[15],(Button) bindings[5],(Button) bindings[6],(Button) bindings[9],(Button) bindings[8],(Button) bindings[12],(Button) bindings[25],(Button) bindings[13],(Button) bindings[11],(Button) bindings[10],(Button) bindings[4],(Button) bindings[7],(Guideline) bindings[24],(AppCompatSeekBar) bindings[19],(TabLayout) bindings[16],(Toolbar) bindings[14],(TextView) bindings[2],(TextView) bindings[22],(TextView) bindings[20],(TextView) bindings[1],(TextView) bindings[3],(TextView) bindings[21],(ViewPager) bindings[17]);
		// All bits are set, so the binding counts as pending until invalidateAll below narrows
		// them.
		this.mDirtyFlags=-1L;
		// Clears the binding tag that mapBindings used to find each expression view.
		this.btnPrevious.setTag((Object) null);
		this.btnPlayPause.setTag((Object) null);
		this.btnNext.setTag((Object) null);
		this.btnStop.setTag((Object) null);
		this.btnRepeat.setTag((Object) null);
		this.btnSpeed.setTag((Object) null);
		this.btnAddFavorite.setTag((Object) null);
		this.btnShare.setTag((Object) null);
		this.btnDownload.setTag((Object) null);
		this.btnMore.setTag((Object) null);
		this.mboundView0=(ConstraintLayout) bindings[0];
		this.mboundView0.setTag((Object) null);
		this.tvTitle.setTag((Object) null);
		this.tvArtist.setTag((Object) null);
		this.tvLyrics.setTag((Object) null);
		// Lets DataBindingUtil.getBinding find this binding from the root view.
		this.setRootTag(view);
		// The number given to each OnClickListener is the case in _internalCallbackOnClick; btnPrevious gets
		// mCallback36 with id 2, which seeks by -5.
		this.mCallback42=new OnClickListener(this, 10);
		this.mCallback40=new OnClickListener(this, 6);
		this.mCallback38=new OnClickListener(this, 1);
		this.mCallback43=new OnClickListener(this, 7);
		this.mCallback41=new OnClickListener(this, 4);
		this.mCallback44=new OnClickListener(this, 8);
		this.mCallback39=new OnClickListener(this, 3);
		this.mCallback45=new OnClickListener(this, 9);
		this.mCallback37=new OnClickListener(this, 5);
		this.mCallback36=new OnClickListener(this, 2);
		// Replaces the -1 with only bit 0x20 and schedules the first executeBindings, which
		// attaches the click listeners and reads every field.
		this.invalidateAll();
	}

	public final boolean onDownloadPercentChanged(final ObservableField<String> field,
			final int fieldId) {
		// fieldId 0 means the whole observable changed; a change reported for any other property
		// id is ignored and returns false.
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			// Local field 1, routed here by onFieldChange, is where singer is registered, so bit
			// 0x2 makes the next pass re-read singer.
			this.mDirtyFlags|=2L;
			return true;
		}
	}

	public final boolean onDuringTimeChanged(final ObservableField<String> field, final int fieldId) {
		if (fieldId != 0) {
			return false;
		}
		synchronized (this) {
			// Local field 0 holds seekTime, so bit 0x1 makes the next pass re-read it.
			this.mDirtyFlags|=1L;
			return true;
		}
	}

	public final boolean onSubtitleChanged(final ObservableField<String> field, final int fieldId) {
		if (fieldId!=0) {
			return false;
		}
		synchronized (this) {
			// Local field 3 holds musicTitle, which bit 0x8 refreshes.
			this.mDirtyFlags|=8L;
			return true;
		}
	}

	public final boolean onTitleChanged(final ObservableField<String> field, final int fieldId) {
		if (fieldId!=0) {
			return false;
		}
		synchronized (this) {
			// Local field 2 holds bookTitle, which bit 0x4 refreshes.
			this.mDirtyFlags|=4L;
			return true;
		}
	}

	@Override
	public void executeBindings() {
		long sDirtyFlags;
		synchronized (this) {
			// Snapshots and clears the bits under the lock, so a change that arrives while views
			// are being updated sets fresh bits for the next pass instead of being lost.
			sDirtyFlags=this.mDirtyFlags;
			this.mDirtyFlags=0L;
		}
		PlayViewModel playViewModel=this.viewModel;
		String singer;
		String bookTitle;
		String musicTitle=null;
		String seekTime;
		int singerVisibility;
		int seekTimeVisibility;
		// 0x3F covers all six bits; when none is set, every value stays null and both visibilities
		// stay 0.
		if ((0x3FL&sDirtyFlags)!=0L) {
			// 0x31 is seekTime's bit plus 0x10 and 0x20, so a new view model or a full
			// invalidation also re-reads it. For example, after invalidateAll the snapshot is
			// 0x20, and 0x20 & 0x31 is nonzero.
			if ((sDirtyFlags&0x31L)!=0L) {
				ObservableField<String> seekTimeField;
				if (playViewModel!=null) {
					seekTimeField=playViewModel.seekTime;
				}else {
					seekTimeField=null;
				}
				// Moves the slot-0 listener to the current model's seekTime field. With a null
				// model the slot is emptied, so a replaced model's field no longer marks this
				// binding dirty.
				this.updateRegistration(0, seekTimeField);
				if (seekTimeField!=null) {
					seekTime=seekTimeField.get();
				}else {
					seekTime=null;
				}
				// Null and an empty string both count as empty, because a null string is measured
				// as length 0.
				final boolean seekTimeEmpty=(seekTime!=null ? seekTime.length() : 0)==0;
				if ((sDirtyFlags&0x31L)!=0L) {
					sDirtyFlags|=seekTimeEmpty ? 512L : 256L;
				}
				// gone while there is no text
				seekTimeVisibility=seekTimeEmpty ? 8 : 0;
			}else {
				seekTime=null;
				seekTimeVisibility=0;
			}
			// 0x32 is singer's bit plus 0x10 and 0x20.
			if ((sDirtyFlags&0x32L)!=0L) {
				ObservableField<String> singerField;
				if (playViewModel!=null) {
					singerField=playViewModel.singer;
				}else {
					singerField=null;
				}
				this.updateRegistration(1, singerField);
				if (singerField!=null) {
					singer=singerField.get();
				}else {
					singer=null;
				}
				final boolean singerEmpty=(singer!=null ? singer.length() : 0)==0;
				if ((sDirtyFlags&0x32L)!=0L) {
					sDirtyFlags|=singerEmpty ? 128L : 64L;
				}
				// invisible while there is no text, keeping its space
				singerVisibility=singerEmpty ? 4 : 0;
			}else {
				singer=null;
				singerVisibility=0;
			}
			// 0x34 is bookTitle's bit plus 0x10 and 0x20; no visibility is derived for this value.
			if ((sDirtyFlags&0x34L)!=0L) {
				ObservableField<String> bookTitleField;
				if (playViewModel!=null) {
					bookTitleField=playViewModel.bookTitle;
				}else {
					bookTitleField=null;
				}
				this.updateRegistration(2, bookTitleField);
				if (bookTitleField != null) {
					bookTitle=bookTitleField.get();
				}else {
					bookTitle = null;
				}
			}else {
				bookTitle=null;
			}
			// 0x38 is musicTitle's bit plus 0x10 and 0x20; musicTitle keeps its initial null when
			// the field is absent.
			if ((sDirtyFlags&0x38L)!=0L) {
				ObservableField<String> musicTitleField;
				if (playViewModel!=null) {
					musicTitleField=playViewModel.musicTitle;
				}else {
					musicTitleField=null;
				}
				this.updateRegistration(3, musicTitleField);
				if (musicTitleField != null) {
					musicTitle = musicTitleField.get();
				}
			}
		}else {
			seekTime=null;
			musicTitle=null;
			singer=null;
			bookTitle=null;
			singerVisibility=0;
			seekTimeVisibility=0;
		}
		// set only by invalidateAll: attach the click listeners once
		if ((sDirtyFlags&0x20L)!=0L) {
			this.btnPrevious.setOnClickListener(this.mCallback36);
			this.btnPlayPause.setOnClickListener(this.mCallback39);
			this.btnNext.setOnClickListener(this.mCallback40);
			this.btnStop.setOnClickListener(this.mCallback37);
			this.btnRepeat.setOnClickListener(this.mCallback45);
			this.btnSpeed.setOnClickListener(this.mCallback42);
			this.btnAddFavorite.setOnClickListener(this.mCallback44);
			this.btnShare.setOnClickListener(this.mCallback43);
			this.btnDownload.setOnClickListener(this.mCallback38);
			this.btnMore.setOnClickListener(this.mCallback41);
		}
		// btnDownload receives the seekTime text and is hidden with GONE when that text is empty.
		if ((sDirtyFlags&0x31L)!=0L) {
			TextViewBindingAdapter.setText(this.btnDownload, seekTime);
			this.btnDownload.setVisibility(seekTimeVisibility);
		}
		if ((sDirtyFlags&0x34L)!=0L) {
			TextViewBindingAdapter.setText(this.tvTitle, bookTitle);
		}
		// tvArtist receives musicTitle. Each text is only written when its mask matches, so other
		// views keep their previous text.
		if ((sDirtyFlags&0x38L)!=0L) {
			TextViewBindingAdapter.setText(this.tvArtist, musicTitle);
		}
		// tvLyrics receives singer and turns INVISIBLE when singer is empty.
		if ((sDirtyFlags&0x32L)!=0L) {
			TextViewBindingAdapter.setText(this.tvLyrics, singer);
			this.tvLyrics.setVisibility(singerVisibility);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Stays true until executeBindings clears the bits.
			return this.mDirtyFlags!=0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assignment rather than OR drops any other pending bits. No refresh is lost, because
			// 0x20 lies inside every mask tested in executeBindings.
			this.mDirtyFlags=32L;
		}
		// Schedules executeBindings rather than running it now.
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Local field ids are the ones passed to updateRegistration, and each case forwards to the
		// handler that sets that field's bit.
		switch (localFieldId) {
			default: {
				return false;
			}
			case 3: {
				return this.onSubtitleChanged((ObservableField<String>) object, fieldId);
			}
			case 2: {
				return this.onTitleChanged((ObservableField<String>) object, fieldId);
			}
			case 1: {
				return this.onDownloadPercentChanged((ObservableField<String>) object, fieldId);
			}
			case 0: {
				return this.onDuringTimeChanged((ObservableField<String>) object, fieldId);
			}
		}
	}

	@Override
	public final void _internalCallbackOnClick(final int sourceId, final View view) {
		// Source ids are the numbers given to the OnClickListener objects in the constructor.
		// Every case does nothing when no view model is set.
		switch (sourceId) {
			// Reached from btnDownload through mCallback38.
			case 1: {
				final PlayViewModel playViewModel = this.viewModel;
				if (playViewModel != null) {
					playViewModel.seekToPosition();
				}
				break;
			}
			case 2: {
				final PlayViewModel playViewModel = this.viewModel;
				if (playViewModel != null) {
					playViewModel.seekBy(-5);
				}
				break;
			}
			// Reached from btnPlayPause through mCallback39.
			case 3: {
				final PlayViewModel playViewModel = this.viewModel;
				if (playViewModel != null) {
					playViewModel.seekBy(-10);
				}
				break;
			}
			// Reached from btnMore through mCallback41.
			case 4: {
				final PlayViewModel playViewModel = this.viewModel;
				if (playViewModel != null) {
					playViewModel.playPrevious();
				}
				break;
			}
			// Reached from btnStop through mCallback37.
			case 5: {
				final PlayViewModel playViewModel = this.viewModel;
				if (playViewModel != null) {
					playViewModel.seekBy(10);
				}
				break;
			}
			// Reached from btnNext through mCallback40.
			case 6: {
				final PlayViewModel playViewModel = this.viewModel;
				if (playViewModel != null) {
					playViewModel.seekBy(5);
				}
				break;
			}
			// Reached from btnShare through mCallback43.
			case 7: {
				final PlayViewModel playViewModel = this.viewModel;
				if (playViewModel != null) {
					playViewModel.switchPlayMode();
				}
				break;
			}
			// Reached from btnAddFavorite through mCallback44.
			case 8: {
				final PlayViewModel playViewModel = this.viewModel;
				if (playViewModel != null) {
					playViewModel.playNext();
				}
				break;
			}
			// Reached from btnRepeat through mCallback45.
			case 9: {
				final PlayViewModel playViewModel = this.viewModel;
				if (playViewModel != null) {
					playViewModel.togglePlayPause();
				}
				break;
			}
			// Reached from btnSpeed through mCallback42.
			case 10: {
				final PlayViewModel playViewModel = this.viewModel;
				if (playViewModel != null) {
					playViewModel.updateSeekPosition();
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void setViewModel(@Nullable final PlayViewModel viewModel) {
		// The field is written before the bit, so the rebind requested below reads the new model.
		// Bit 0x10 makes executeBindings re-read all four fields and move their registrations.
		this.viewModel=viewModel;
		synchronized (this) {
			this.mDirtyFlags|=0x10L;
		}
		// 4 is the same variable id that setVariable accepts; observers are told that this
		// bindable property changed.
		this.notifyPropertyChanged(4);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		// Only variable 4 belongs to this layout, and returning false for any other id tells the
		// caller the variable was not applied.
		if (4==variableId) {
			this.setViewModel((PlayViewModel) variable);
			return true;
		}
		return false;
	}
}
