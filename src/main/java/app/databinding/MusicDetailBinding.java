/*
 * Shows a Music item in three text views: its name, the book name of its song, and its song
 * number. setMusic stores the item, raises bit 0x1 and requests a rebind. executeBindings takes
 * and clears the flags under the lock, reads the values null-safely and writes all three texts.
 * invalidateAll forces the same pass with bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.model.entity.Music;

public class MusicDetailBinding extends ListItemMusicRecordBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	/**
	 * Null because no view needs an id lookup: the root and the three text views are all found by
	 * position.
	 */
	@Nullable
	public static final SparseIntArray VIEWS_WITH_IDS = null;
	@NonNull
	public final ConstraintLayout constraintRoot;

	/**
	 * All bits set until the first executeBindings, so a fresh binding reports pending work.
	 */
	public long dirtyFlags = -1L;

	public MusicDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_view) {
		// The array size of 4 covers the root in slot 0 and the three text views in slots 1 to 3.
		this(bindingComponent, root_view, ViewDataBinding.mapBindings(bindingComponent, root_view, 4, INCLUDES, VIEWS_WITH_IDS));
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Copying and clearing in one locked step keeps a concurrent setMusic bit from being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String musicNameString = null;
		java.lang.String songNoString = null;
		Music music = this.music;
		java.lang.String songBookNameString = null;
		com.cz.hymn.model.entity.Song musicSong = null;

		// A null music leaves all three strings null; a music whose song is null still gives a
		// name and number but a null book name.
		if ((dirtyFlags & 0x3L) != 0) {



				// read music
				if (music != null) {
					// read music.name
					musicNameString = music.getName();
					// read music.song
					musicSong = music.getSong();
					// read music.songNo
					songNoString = music.getSongNo();
				}


				// read music.song.bookName
				if (musicSong != null) {
					// read music.song.bookName
					songBookNameString = musicSong.getBookName();
				}
		}
		// Both masks are 0x3, so a model change or a full refresh rewrites all three texts
		// together.
		if ((dirtyFlags & 0x3L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, musicNameString);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, songBookNameString);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, songNoString);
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
			// Assignment drops any pending 0x1 bit, but 0x2 still passes the 0x3 mask, so the
			// texts are redrawn.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public void setMusic(@Nullable Music Music) {

		this.music = Music;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		// Property id 1 matches the id setVariable routes to setMusic.
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	public MusicDetailBinding(DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
		// Slots are passed to the superclass in the order 2, 3, 1, which is its parameter order,
		// not slot order.
		super(bindingComponent, root_view, 0
			, (TextView) bindings[2]
			, (TextView) bindings[3]
			, (TextView) bindings[1]
			);
		this.constraintRoot = (ConstraintLayout) bindings[0];
		this.constraintRoot.setTag(null);
		this.textView1.setTag(null);
		this.textView2.setTag(null);
		this.textView3.setTag(null);
		setRootTag(root_view);
		invalidateAll();
	}

	@Override

	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only id 1 is accepted; other ids return false, and a value that is not a Music throws
		// ClassCastException.
		if (1 == variableId) {
			setMusic((Music) variable);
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
		// No observable fields are registered, so there are no change events to handle.
		return false;
	}

}
