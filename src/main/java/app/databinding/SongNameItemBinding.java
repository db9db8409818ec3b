/*
 * Binds a song row of a second layout to a Song, computing the same values as the list row binding
 * but placing them differently. text shows the name, fourthTextView the number with an optional
 * "附" prefix, and page the book name, while nom and fifthTextView hold the two extra texts and
 * each is hidden when its text is empty. Bits 0x1 (song set) and 0x2 (invalidate-all) are the only
 * inputs, and either one redoes every view. Song fields are not observed, so edits inside the same
 * Song object appear only after setSong or invalidateAll.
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

public class SongNameItemBinding extends ListItemSongSameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    // property
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No view is found by id; all six slots are located through binding tags in the layout.
        sViewsWithIds = null;
    }

    public SongNameItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots cover indices 0 to 5: the root and five text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SongNameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nom.setTag(null);
        this.page.setTag(null);
        this.text.setTag(null);
        this.fourthTextView.setTag(null);
        this.fifthTextView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Variable id 1 is the song; other ids return false and leave this binding unchanged.
        if (1 == variableId) {
            setSong((Song) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSong(@Nullable Song Song) {
        this.song = Song;
        synchronized (this) {
            // Marks the song as changed; the rebind requested below runs executeBindings, which
            // tests 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Song song = this.song;

        java.lang.String songBText = null;
        boolean songAddendum = false;
        java.lang.String songBookName = null;
        java.lang.String songName = null;
        int songGTextVisibility = 0;
        java.lang.String songGText = null;
        java.lang.String stringValueOfSongNo = null;
        int songBTextVisibility = 0;
        int songNo = 0;
        boolean songBTextIsEmpty = false;
        boolean songGTextIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null song leaves the defaults (null texts, number 0, addendum false), so
                // fourthTextView shows "0" and the other text views are emptied.
                if (song != null) {
                    // read song.bText
                    songBText = song.getBText();
                    // read song.addendum
                    songAddendum = song.isAddendum();
                    // read song.bookName
                    songBookName = song.getBookName();
                    // read song.name
                    songName = song.getName();
                    // read song.gText
                    songGText = song.getGText();
                    // read song.no
                    songNo = song.getNo();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if (songAddendum) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read song.bText.empty
                if (songBText != null) {
                    // A null bText is not counted as empty, so nom stays VISIBLE with no text;
                    // only "" hides it.
                    songBTextIsEmpty = songBText.isEmpty();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (songBTextIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read (song.addendum) ? ("附") : ("")
                stringValueOfSongNo = ((songAddendum) ? ("附") : (""));


                // read song.bText.empty ? View.GONE : View.VISIBLE
                songBTextVisibility = ((songBTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read song.gText.empty
                if (songGText != null) {
                    songGTextIsEmpty = songGText.isEmpty();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (songGTextIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read (stringValueOfSongNo) + (songNo)
                stringValueOfSongNo = ((stringValueOfSongNo) + (songNo));


                // read song.gText.empty ? View.GONE : View.VISIBLE
                songGTextVisibility = ((songGTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.nom.setVisibility(songBTextVisibility);

            TextViewBindingAdapter.setText(this.nom, songBText);
            TextViewBindingAdapter.setText(this.page, songBookName);
            // Here the view named text gets the song's name, and the number label goes to
            // fourthTextView.
            TextViewBindingAdapter.setText(this.text, songName);
            TextViewBindingAdapter.setText(this.fourthTextView, stringValueOfSongNo);
            TextViewBindingAdapter.setText(this.fifthTextView, songGText);
                // fifthTextView is hidden only when gText is an empty string; a null gText leaves
                // it visible and empty.
                this.fifthTextView.setVisibility(songGTextVisibility);
        }
    }
}
