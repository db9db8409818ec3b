/*
 * Concrete binding, built on MyMusicItemBinding, for a music row with a name text, a singer text,
 * a right-hand layout and a delete image. setMusic stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later snapshots and clears the mask, reads type, name and
 * singer from the music, and writes the formatted name and the singer into the two text views.
 * Each method here touches the mask only inside synchronized(this), so a setter on one thread and
 * the binding pass on another see a consistent value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.model.entity.Music;

public class MusicItemDeleteBinding extends MyMusicItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only views with ids are listed. Slots 1 and 2, the name and singer texts, have no id and
        // are found by tag during mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cz.hymn.R.id.rightLayout, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.imgDelete, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public MusicItemDeleteBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two text views and the two id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MusicItemDeleteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags the mapping step used to find these views.
        this.nameView.setTag(null);
        this.singerView.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass sees every view reference already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask that executeBindings tests, so a full
                // invalidate rewrites both texts even if no music was ever set.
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
        // Only variable id 1 is accepted, the same id that setMusic passes to
        // notifyPropertyChanged.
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
            // Marks the music bit before requesting a rebind, so the pass it schedules includes
            // the change.
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on property id 1 of this binding react to the new music.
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
            // Copying and then clearing under the lock means a setMusic call during this pass sets
            // a fresh bit and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String musicSinger = null;
        java.lang.String musicName = null;
        java.lang.String musicTypeSuffix = null;
        int musicType = 0;
        java.lang.String musicName1 = null;
        java.lang.String musicSinger1 = null;
        boolean musicTypeEqual1 = false;
        com.cz.hymn.model.entity.Music music = this.music;

        // 0x3 covers the music bit and the invalidate bit; either one recomputes both texts.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null music the locals keep their defaults: type 0, and null name and
                // singer. The singer text becomes null, and format receives a null name with an
                // empty suffix.
                if (music != null) {
                    // read music.type
                    musicType = music.getType();
                    // read music.name
                    musicName1 = music.getName();
                    // read music.singer
                    musicSinger1 = music.getSinger();
                }


                // read music.type == 1
                musicTypeEqual1 = (musicType) == (1);
            // Records which branch of the suffix test was taken in the local flag copy, following
            // the mapping at the end of the class.
            if((dirtyFlags & 0x3L) != 0) {
                if(musicTypeEqual1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read music.type == 1 ? "[伴奏]" : ""
                musicTypeSuffix = ((musicTypeEqual1) ? ("[伴奏]") : (""));


                // combine music.name with the type suffix
                musicName = text.KeyValueFormatter.format(musicName1, musicTypeSuffix);
                musicSinger = musicSinger1;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The texts are written only when a relevant bit was dirty, so an empty pass leaves
            // the views untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, musicName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerView, musicSinger);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): music
        flag 1 (0x2L): null
        flag 2 (0x4L): music.type == 1 ? "[伴奏]" : "" == false
        flag 3 (0x8L): music.type == 1 ? "[伴奏]" : "" == true
    flag mapping end*/
}
