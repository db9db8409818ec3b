/*
 * Binds a selectable music row: a check box mirrors and updates Music.checked, the title shows the
 * name, and the subtitle shows the singer but is hidden when the singer is an empty string. Bit
 * 0x1 marks a new Music from setMusic, and 0x2 marks a full invalidation. executeBindings
 * refreshes the three views when either bit is set, and installs the check box's two-way listener
 * only on 0x2. User taps flow back through checkBoxcheckedAttrChanged into the bound Music, and
 * that path writes no dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cz.hymn.model.entity.Music;

public class MusicItemBinding3 extends ListItemMusicChoseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three child views are found through their tags. mapBindings still fills an
     * array of 4, with slot 0 as the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout mboundView0;
    // writes the check box state back into the bound music
    public InverseBindingListener checkBoxcheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the bound Music at call time, so a tap made with no Music bound is dropped. It
            // sets no dirty bit, so writing the model does not schedule another pass.
            boolean checked = checkBox.isChecked();
            Music music = MusicItemBinding3.this.music;
            if (music != null) {
                music.setChecked(checked);
            }
        }
    };

    public long mDirtyFlags = -1L;

    public MusicItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MusicItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.checkBox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one that reinstalls the check box listener in the next pass.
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
            if (1 == variableId) {
                setMusic((Music) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMusic(@Nullable Music Music) {
        this.music = Music;
        synchronized(this) {
            // Bit 0x1 refreshes the views without reattaching the listener;
            // notifyPropertyChanged(1) reports the music variable as changed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int musicChecked = 0;
        // Local copy, so one pass works from one Music even if setMusic runs meanwhile.
        com.cz.hymn.model.entity.Music musicPtr = music;
        java.lang.String musicPtrSinger = null;
        java.lang.String musicPtrName = null;
        int singerVisibility = 0;
        boolean singerEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                    if (musicPtr != null) {
                        // read music.checked
                        musicChecked = ((musicPtr.isChecked()) ? (1) : (0));
                        // read music.singer
                        musicPtrSinger = musicPtr.getSinger();
                        // read music.name
                        musicPtrName = musicPtr.getName();
                    }

                    // read music.singer.isEmpty()
                    if (musicPtrSinger != null) {
                        // A singer of "" gives true, and the subtitle becomes GONE (8). A null
                        // singer skips this check, leaves false, and keeps the subtitle VISIBLE
                        // (0) with no text.
                        singerEmpty = musicPtrSinger.isEmpty();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(singerEmpty) {
                            // 0x8 and 0x4 record on the local copy which side of the visibility
                            // choice was taken; mDirtyFlags is not affected.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // hide the singer text when the singer is empty
                singerVisibility = ((singerEmpty) ? (8) : (0));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, musicChecked != 0);
            // With no Music bound, every value keeps its default: unchecked, null title and
            // subtitle, and the subtitle visible.
            TextViewBindingAdapter.setText(this.title, musicPtrName);
            TextViewBindingAdapter.setText(this.subtitle, musicPtrSinger);
            this.subtitle.setVisibility(singerVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // A null change listener plus the inverse listener means checked changes reach only
            // checkBoxcheckedAttrChanged. This runs once under 0x2, not on every setMusic.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener)null, (InverseBindingListener)checkBoxcheckedAttrChanged);
        }
    }

}
