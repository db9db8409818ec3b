/*
 * Fills a catalogue list row from a Song: five TextViews receive the song's text fields, its
 * number and its addendum flag, and three of them are hidden when their text is empty. setSong
 * stores the song, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes both bits, reads the song once, and pushes text and visibility; it
 * applies the category color only on full invalidation. The flag word is guarded by this object's
 * monitor, so setters and the bind pass do not lose updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cz.hymn.model.entity.Song;

import app.core.ThemeColors;

public class ListItemCatalogueSongBindingImpl extends ListItemCatalogueSongBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because every bound view is reached by its index in the bindings array rather than by
     * id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Bit 0x1 marks a changed song and 0x2 a full invalidation; the constructor overwrites this
     * starting value through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ListItemCatalogueSongBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Fills a six-slot array with the root at index 0 and the five text views after it.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The indices are fixed by the layout: 1 numberText, 2 name, 3 categoryText, 4 gText, 5 bText.
     * Reordering these casts would put text into the wrong view.
     */
    public ListItemCatalogueSongBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (TextView) _bindings[5]
            , (TextView) _bindings[3]
            , (TextView) _bindings[2]
            , (TextView) _bindings[1]
            , (TextView) _bindings[4]
            );
        this.relativeLayout = (RelativeLayout) _bindings[0];
        // The tags used to find the views are cleared once the references are held.
        this.relativeLayout.setTag(null);
        this.bText.setTag(null);
        this.categoryText.setTag(null);
        this.name.setTag(null);
        this.numberText.setTag(null);
        this.gText.setTag(null);
        setRootTag(_root);
        // Makes the first pass apply every value, including the theme color that only bit 0x2
        // triggers.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a setSong that arrives
        // mid-pass sets fresh bits and gets another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String songBText = null;
        int bTextViewVISIBLEGONE = 0;
        java.lang.String songName = null;
        java.lang.String songCategory = null;
        int categoryTextViewVISIBLEGONE = 0;
        int songNo = 0;
        java.lang.String songGText = null;
        boolean songIsAddendum = false;
        int gTextViewVISIBLEGONE = 0;
        java.lang.String songNoStringValueOf = null;
        boolean songBTextIsEmpty1 = false;
        boolean songCategoryIsEmpty1 = false;
        boolean songGTextIsEmpty1 = false;
        java.lang.String songIsAddendumIsAddendumJavaLangStringValueOfSongNo = null;
        java.lang.String songIsAddendumIsAddendumJavaLangString = null;

        // Read once so that every value in this pass comes from the same song object.
        Song song = this.song;

        // flag 0x1: song changed, flag 0x2: everything invalidated
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null song, every string stays null, the number stays 0 and the addendum
                // flag stays false. The row then shows "0" as its number and keeps all three
                // optional views visible.
                if (song != null) {
                    // read song.bText
                    songBText = song.getBText();
                    // read song.name
                    songName = song.getName();
                    // read song.category
                    songCategory = song.getCategory();
                    // read song.gText
                    songGText = song.getGText();
                    // read song.no
                    songNo = song.getNo();
                    // read song.isAddendum
                    songIsAddendum = song.isAddendum();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(songIsAddendum) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read song.bText.isEmpty()
                if (songBText != null) {
                // A null bText leaves the empty flag false, so the view stays VISIBLE with no
                // text; only an empty string hides it.
                songBTextIsEmpty1 = songBText.isEmpty();
                }
                // read String.valueOf(song.no)
                songNoStringValueOf = java.lang.String.valueOf(songNo);
                if((dirtyFlags & 0x3L) != 0) {
                    if(songBTextIsEmpty1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read song.category.isEmpty()
                if (songCategory != null) {
                // Same rule as bText: null counts as not empty.
                songCategoryIsEmpty1 = songCategory.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                    if(songCategoryIsEmpty1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read song.gText.isEmpty()
                if (songGText != null) {
                // Same rule again; a null gText keeps its view visible.
                songGTextIsEmpty1 = songGText.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                    if(songGTextIsEmpty1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read song.isAddendum ? "附" : ""
                songIsAddendumIsAddendumJavaLangString = ((songIsAddendum) ? ("附") : (""));
                // read song.bText.isEmpty() ? View.GONE : View.VISIBLE
                bTextViewVISIBLEGONE = ((songBTextIsEmpty1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read song.category.isEmpty() ? View.GONE : View.VISIBLE
                categoryTextViewVISIBLEGONE = ((songCategoryIsEmpty1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read song.gText.isEmpty() ? View.GONE : View.VISIBLE
                gTextViewVISIBLEGONE = ((songGTextIsEmpty1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read song.isAddendum ? "附" + String.valueOf(song.no) : String.valueOf(song.no)
                songIsAddendumIsAddendumJavaLangStringValueOfSongNo = ((songIsAddendum) ? ((songIsAddendumIsAddendumJavaLangString + songNoStringValueOf)) : (songNoStringValueOf));
        }

        // Either bit refreshes all text and visibility, so setSong alone updates every view in the
        // row.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bText, songBText);
            // An empty string gives GONE; any other value, null included, gives VISIBLE.
            this.bText.setVisibility(bTextViewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.categoryText, songCategory);
            this.categoryText.setVisibility(categoryTextViewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.name, songName);
            // For song number 12 this shows the addendum prefix followed by "12" when isAddendum
            // is true, and plain "12" otherwise.
            TextViewBindingAdapter.setText(this.numberText, songIsAddendumIsAddendumJavaLangStringValueOfSongNo);
            TextViewBindingAdapter.setText(this.gText, songGText);
            this.gText.setVisibility(gTextViewVISIBLEGONE);
        }
        // Applied only on full invalidation, so replacing the song with setSong does not read
        // ThemeColors again. A changed theme color reaches an existing row only after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.categoryText.setTextColor(ThemeColors.getDarkerPrimary());
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1 with 0x2. This loses nothing, because every text check in
            // executeBindings tests both bits.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        // True between a setter or invalidateAll and the next executeBindings.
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
        // Id 1 goes to setSong; other ids return false, and a value of the wrong type fails the
        // cast.
        if (1 == variableId) {
            setSong((Song) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSong(@Nullable Song song) {
        // The song is stored before the flag is set, so the pass scheduled below sees the new
        // value. notifyPropertyChanged(1) informs listeners registered on this binding.
        this.song = song;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
