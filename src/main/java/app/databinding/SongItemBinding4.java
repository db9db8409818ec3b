/*
 * Shows five Song properties in five text views and hides three of them when their text is empty.
 * setSong stores the song, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags under the lock and reads the song's fields when
 * either bit is set. It writes texts and visibilities, and it applies the theme colour to tvField2
 * only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core.ThemeColors;

public class SongItemBinding4 extends CatalogueSongItemBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id: the root and all five text views are found by their binding
        // tags, so the table is null and mapBindings gets 6 slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public SongItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SongItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 5, 3, 2, 1, 4 to fit the parent constructor's parameter order; the
        // tvField names used below come from that parent.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Binding tags are cleared on the root and on each of the five text views once they are
        // mapped.
        this.rootLayout.setTag(null);
        this.tvField1.setTag(null);
        this.tvField2.setTag(null);
        this.tvField3.setTag(null);
        this.tvField4.setTag(null);
        this.tvField5.setTag(null);
        setRootTag(root);
        // Bit 0x2 from this call makes the first pass both fill the texts and set the colour.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            // Only the id used for the song variable is accepted; other ids return false.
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
        this.song = Song;
        synchronized(this) {
            // Bit 0x1 alone rebuilds texts and visibilities but leaves the colour as it is.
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
        synchronized(this) {
            // Copying and clearing under the lock means a setSong during the pass sets a new bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cz.hymn.model.entity.Song song = this.song;
        java.lang.String songBText = null;
        java.lang.String songGText = null;
        java.lang.String songFirstLetter = null;
        java.lang.String songName = null;
        java.lang.String songCategory = null;
        boolean bTextEmpty = false;
        boolean categoryEmpty = false;
        boolean gTextEmpty = false;
        int gTextVisibility = 0;
        int categoryVisibility = 0;
        int bTextVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null song leaves every string null, so the emptiness checks below are all
                // false and all three views stay visible.
                if (song != null) {
                    // read song.BText
                    songBText = song.getBText();
                    // read song.name
                    songName = song.getName();
                    // read song.category
                    songCategory = song.getCategory();
                    // read song.GText
                    songGText = song.getGText();
                    // read song.firstLetter
                    songFirstLetter = song.getFirstLetter();
                }


                // Empty means a non-null, zero-length string: a BText of "" hides tvField1, while
                // a null BText leaves it visible with no text.
                bTextEmpty = songBText != null && songBText.isEmpty();
                // The 0x40 and 0x80 bits, like 0x4/0x8 and 0x10/0x20 below, only record the branch
                // in the local copy and are not read afterwards.
                if((dirtyFlags & 0x3L) != 0) {
                    if(bTextEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                categoryEmpty = songCategory != null && songCategory.isEmpty();
                if((dirtyFlags & 0x3L) != 0) {
                    if(categoryEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                gTextEmpty = songGText != null && songGText.isEmpty();
                if((dirtyFlags & 0x3L) != 0) {
                    if(gTextEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // empty texts are hidden
                bTextVisibility = (bTextEmpty) ? (View.GONE) : (View.VISIBLE);
                // The same rule applies to category, which drives tvField2.
                categoryVisibility = (categoryEmpty) ? (View.GONE) : (View.VISIBLE);
                // GText follows the same rule and drives tvField5; name and first letter have no
                // visibility rule.
                gTextVisibility = (gTextEmpty) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text and visibility are written in the same pass, so a reused row never keeps a view
            // hidden by an earlier song whose text was empty.
            TextViewBindingAdapter.setText(this.tvField1, songBText);
            this.tvField1.setVisibility(bTextVisibility);
            TextViewBindingAdapter.setText(this.tvField2, songCategory);
            this.tvField2.setVisibility(categoryVisibility);
            TextViewBindingAdapter.setText(this.tvField3, songName);
            TextViewBindingAdapter.setText(this.tvField4, songFirstLetter);
            TextViewBindingAdapter.setText(this.tvField5, songGText);
            this.tvField5.setVisibility(gTextVisibility);
        }
        // Only a full rebind reaches here: after setSong alone the flags are 0x1 and 0x1 & 0x2 is
        // 0, so the colour set by the previous full pass stays.
        if ((dirtyFlags & 0x2L) != 0) {
            // The colour is read from ThemeColors at bind time, so a new value appears only after
            // the next invalidateAll.
            this.tvField2.setTextColor(ThemeColors.getDarkerPrimary());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffff;
}
