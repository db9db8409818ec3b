/*
 * Binds one song list row to a Song. executeBindings reads the song's texts, number, addendum flag
 * and book name once per bind, builds a label from the addendum flag and the number, hides the two
 * extra text views when their text is empty, and writes all five text views. setSong and
 * invalidateAll are the only inputs; they raise bits 0x1 and 0x2, and either one makes
 * executeBindings redo the whole row. No field of Song is observed, so a change inside the same
 * Song object appears only after setSong or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.Song;

public class SongItemBinding extends ListItemFavoriteImageBinding {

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
        sViewsWithIds = new SparseIntArray();
        // Only the delete image is found by id, in slot 6; slots 0 to 5 (the root and five text
        // views) are located by binding tags.
        sViewsWithIds.put(R.id.imgDelete, 6);
    }

    public SongItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SongItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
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
        // Variable id 1 is the song; any other id returns false and changes nothing.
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
            // Bit 0x1 means "song changed", and bit 0x2 from invalidateAll means "rebind all";
            // executeBindings tests both together with 0x3.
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

        boolean songAddendum = false;
        int songGTextVisibility = 0;
        java.lang.String songName = null;
        java.lang.String songGText = null;
        java.lang.String songBText = null;
        java.lang.String concatSongBookNameConcat = null;
        int songBTextVisibility = 0;
        java.lang.String songBookName = null;
        int songNo = 0;
        boolean songBTextIsEmpty = false;
        boolean songGTextIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null song, the texts stay null, the number 0 and the addendum flag false,
                // so the label becomes "第0首" and both extra views stay visible with empty text.
                if (song != null) {
                    // read song.bText
                    songBText = song.getBText();
                    // read song.name
                    songName = song.getName();
                    // read song.gText
                    songGText = song.getGText();
                    // read song.no
                    songNo = song.getNo();
                    // read song.addendum
                    songAddendum = song.isAddendum();
                    // read song.bookName
                    songBookName = song.getBookName();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if (songAddendum) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read song.bText.empty
                if (songBText != null) {
                    // Only a non-null empty string counts as empty; a null bText keeps the flag
                    // false, so nom stays VISIBLE.
                    songBTextIsEmpty = songBText.isEmpty();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (songBTextIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read song.gText.empty
                if (songGText != null) {
                    songGTextIsEmpty = songGText.isEmpty();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (songGTextIsEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read (song.addendum) ? ("附") : ("")
                concatSongBookNameConcat = ((songAddendum) ? ("附") : (""));
                // read song.bText.empty ? View.GONE : View.VISIBLE
                songBTextVisibility = ((songBTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read song.gText.empty ? View.GONE : View.VISIBLE
                songGTextVisibility = ((songGTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read ((concatSongBookNameConcat) + ("第")) + (songNo)
                concatSongBookNameConcat = ((concatSongBookNameConcat) + ("第")) + (songNo);


                // read (((concatSongBookNameConcat) + ("第")) + (songNo)) + ("首")
                concatSongBookNameConcat = ((concatSongBookNameConcat) + ("首"));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Each extra view is hidden only when its text is an empty string, and its
                // visibility is set before its text.
                this.nom.setVisibility(songBTextVisibility);
                this.fifthTextView.setVisibility(songGTextVisibility);

            TextViewBindingAdapter.setText(this.nom, songBText);
            TextViewBindingAdapter.setText(this.page, songBookName);
            // The view named text receives the built label, while the song's name goes to
            // fourthTextView.
            TextViewBindingAdapter.setText(this.text, concatSongBookNameConcat);
            TextViewBindingAdapter.setText(this.fourthTextView, songName);
            TextViewBindingAdapter.setText(this.fifthTextView, songGText);
        }
    }
}
