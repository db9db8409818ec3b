/*
 * Binds a Music item to a list row. The title text is the result of KeyValueFormatter.format
 * applied to the name and to a bracketed marker when the type is 1, or to an empty string
 * otherwise. The artist and duration views show the singer and zan strings. setMusic sets 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings copies and clears the flags
 * under the lock and recomputes all three texts when either bit is set.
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
import text.KeyValueFormatter;

public class MusicItemBinding2 extends MusicItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are views with ids but no expressions. Slot 0 is the root and slots 1 to 3
        // are the bound texts, giving the 7 slots requested below.
        sViewsWithIds.put(com.cz.hymn.R.id.rightLayout, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.zanLayout, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.imgZan, 6);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public MusicItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public MusicItemBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order rather than slot order: slot 6
        // first, then 4, 2, 3, 1 and 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.artistText.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // invalidateAll
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatMusicNameTypeInt1MusicName = null;
        java.lang.String musicZan = null;
        java.lang.String musicSinger = null;
        java.lang.String musicNameString = null;
        // Read once so every value in this pass comes from the same item, even if setMusic runs
        // meanwhile.
        com.cz.hymn.model.entity.Music music = this.music;
        int musicTypeInt0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the strings stay null and the type stays 0, so the marker is
                // not chosen.
                if (music != null) {
                    // read music.zan
                    musicZan = music.getZan();
                    // read music.singer
                    musicSinger = music.getSinger();
                    // read music.name
                    musicNameString = music.getName();
                    // read music.type
                    musicTypeInt0 = music.getType();
                }


                // type 1 marks an accompaniment track
                boolean musicTypeInt1Int0 = (musicTypeInt0) == 1;
            // 0x4 and 0x8 only record the branch in the local copy and are not read again here.
            if((dirtyFlags & 0x3L) != 0) {
                if(musicTypeInt1Int0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Any type other than 1, including 0 for a null item, passes an empty string as
                // the second argument.
                stringFormatMusicNameTypeInt1MusicName = KeyValueFormatter.format(musicNameString, musicTypeInt1Int0 ? "[伴奏]" : "");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both bits lead here, so setMusic and invalidateAll each rewrite all three texts
            // together.
            TextViewBindingAdapter.setText(this.titleText, stringFormatMusicNameTypeInt1MusicName);
            TextViewBindingAdapter.setText(this.artistText, musicSinger);
            TextViewBindingAdapter.setText(this.durationText, musicZan);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMusic(@Nullable com.cz.hymn.model.entity.Music Music) {
        this.music = Music;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is the variable id that setVariable maps to the item; a value for that id that is not
        // a Music fails at the cast.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setMusic((com.cz.hymn.model.entity.Music) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
