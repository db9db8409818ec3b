/*
 * Fills a single radio button with a song's book name and number, extending ListSameMusicBinding.
 * The radio button comes from slot 1 of a two-slot bindings array, and a Song is accepted under
 * variable id 1. setSong records the song, raises dirty bit 0x1 and requests a rebind.
 * executeBindings later snapshots and clears the flags, formats the text from the current song and
 * writes it to the radio button. Every read and write of mDirtyFlags goes through
 * synchronized(this), so the flags are consistent between setter and binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SongBookBindingImpl extends ListSameMusicBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public SongBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the radio button at 1. Because sViewsWithIds is null, no
        // view here is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SongBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            );
        // Clears the tags on both bound views and records this binding on the root, as the other
        // bindings here do.
        this.radioButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L lies inside the 0x3L mask, so the next executeBindings recomputes the text
                // even if no song has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 stores a song; other ids return false and change nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setSong((com.cz.hymn.model.entity.Song) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSong(@Nullable com.cz.hymn.model.entity.Song Song) {
        this.mSong = Song;
        synchronized(this) {
            // OR-ing keeps a pending 0x2L, so a full rebind already queued is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, the same id setVariable accepts.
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
        synchronized(this) {
            // Snapshot, then clear, under the lock; a setSong that arrives after this sets its bit
            // again and is picked up on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the song once so both getters below work on the same object.
        com.cz.hymn.model.entity.Song song = this.mSong;
        java.lang.String songJavaLangObjectNullSongBookNameJavaLangStringSongNoIntegerSong = null;
        java.lang.Integer songNoJavaLangObjectNullSong = null;
        int songNoJavaLangObjectNullSong1 = 0;
        java.lang.String songBookName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null song the number stays 0 and the book name null, so String.format
                // yields the pattern with "null" in the %s slot and 0 in the %d slot.
                if (song != null) {
                    // read song.no
                    songNoJavaLangObjectNullSong1 = song.getNo();
                    // read song.bookName
                    songBookName = song.getBookName();
                }


                // read Song.no
                songNoJavaLangObjectNullSong = (songNoJavaLangObjectNullSong1);
            // For example, a book name "Psalms" and number 12 produce the pattern with Psalms in
            // %s and 12 in %d.
            songJavaLangObjectNullSongBookNameJavaLangStringSongNoIntegerSong = java.lang.String.format("《%s》第%d首", songBookName, songNoJavaLangObjectNullSong);
        }
        // Same mask as above: text is pushed only when the song changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.radioButton, songJavaLangObjectNullSongBookNameJavaLangStringSongNoIntegerSong);
        }
    }
    // dirty flags: 0x1L song set, 0x2L rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
