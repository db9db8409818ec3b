/*
 * Binds one song list row, filling five text views from a song entity and showing or hiding two of
 * them depending on whether their text is empty. setSong stores the song, sets bit 0 and schedules
 * a rebind. executeBindings snapshots and clears the flags under the lock. When bit 0 or the
 * invalidate bit 1 is present, it reads the song's getters, derives two visibility values and an
 * index label, and writes them to the views. Bits 2 through 7 record which branch each conditional
 * took during the pass, as the flag mapping at the end lists.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class SongItemBinding2 extends SongSearchItemBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the image view is found by id, at slot 6; slots 1 to 5 are the bound text views and
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.imgSongWords, 6);
    }
    // views
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;

    /**
     * Starts fully set, so every bit, including the invalidate bit, reads as pending.
     */
    public long mDirtyFlags = -1L;
    public SongItemBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: the root, five text views and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SongItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: the image first, then the text views from
        // slots 5, 3, 2, 1 and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept here because the parent constructor does not receive it.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Tags are cleared on the root and the five text views; the image, which is found by id,
        // is not included.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.artistText.setTag(null);
        this.albumText.setTag(null);
        this.durationText.setTag(null);
        this.indexText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Local copy of the flags; branch bits are ORed into it during the pass and never reach
        // mDirtyFlags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cz.hymn.model.entity.Song song = this.song;
        int songBTextIsEmptyBTextAndroidViewViewGONEBTextAndroidViewViewVISIBLE = 0;
        int songGTextIsEmptyIndexTextAndroidViewViewGONEIndexTextAndroidViewViewVISIBLE = 0;
        java.lang.String songBText = null;
        java.lang.String songName = null;
        java.lang.String indexTextAndroidStringSongNo = null;
        int songNo = 0;
        java.lang.String songGText = null;
        java.lang.String songBookName = null;
        boolean songBTextIsEmpty = false;
        boolean songGTextIsEmpty = false;
        boolean songIsAddendum = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null song leaves every value at its default: null strings, a number of 0 and
                // false flags.
                if (song != null) {
                    // read song.bText
                    songBText = song.getBText();
                    // read song.name
                    songName = song.getName();
                    // read song.gText
                    songGText = song.getGText();
                    // read song.no
                    songNo = song.getNo();
                    // read song.isAddendum
                    songIsAddendum = song.isAddendum();
                    // read song.bookName
                    songBookName = song.getBookName();
                }

                // The mask matches the enclosing test, so this block always runs inside it and
                // records which isAddendum branch was taken.
                if((dirtyFlags & 0x3L) != 0) {
                    if(songIsAddendum) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // A null bText counts as not empty, so its view stays visible while showing null
                // text.
                if (songBText != null) {
                    // read song.bText.isEmpty()
                    songBTextIsEmpty = songBText.isEmpty();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(songBTextIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // gText follows the same rule: null means visible.
                if (songGText != null) {
                    // read song.gText.isEmpty()
                    songGTextIsEmpty = songGText.isEmpty();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(songGTextIsEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read song.bText.isEmpty() ? View.GONE : View.VISIBLE
                songBTextIsEmptyBTextAndroidViewViewGONEBTextAndroidViewViewVISIBLE = ((songBTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read song.gText.isEmpty() ? View.GONE : View.VISIBLE
                songGTextIsEmptyIndexTextAndroidViewViewGONEIndexTextAndroidViewViewVISIBLE = ((songGTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Index label example: for number 12, an addendum song gets the fixed prefix
                // followed by 12, while a normal song gets just "12". A null song gives "0".
                indexTextAndroidStringSongNo = ((songIsAddendum) ? ("\u9644") : ("")) + songNo;
        }
        // Views are written only when bit 0 or bit 1 was set, so a pass with neither bit leaves
        // them untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            // titleText shows bText and is hidden when bText is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, songBText);
            this.titleText.setVisibility(songBTextIsEmptyBTextAndroidViewViewGONEBTextAndroidViewViewVISIBLE);
            // artistText gets the book name and albumText gets the song name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistText, songBookName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.albumText, songName);
            // durationText shows the index label built above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, indexTextAndroidStringSongNo);
            // indexText shows gText and is hidden when gText is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indexText, songGText);
            this.indexText.setVisibility(songGTextIsEmptyIndexTextAndroidViewViewGONEIndexTextAndroidViewViewVISIBLE);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate bit; the next pass recomputes every value.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the song variable; any other id returns false.
        if (1 == variableId) {
            setSong((com.cz.hymn.model.entity.Song) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSong(@androidx.annotation.Nullable com.cz.hymn.model.entity.Song Song) {
        this.song = Song;
        synchronized(this) {
            // ORed so that a pending invalidate-all is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Announces a change to property 1, then schedules the pass through the base class.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): song
        flag 1 (0x2L): null
        flag 2 (0x4L): song.gText.isEmpty() false
        flag 3 (0x8L): song.gText.isEmpty() true
        flag 4 (0x10L): song.bText.isEmpty() false
        flag 5 (0x20L): song.bText.isEmpty() true
        flag 6 (0x40L): song.isAddendum false
        flag 7 (0x80L): song.isAddendum true
    flag mapping end*/
}
