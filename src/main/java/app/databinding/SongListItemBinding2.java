/*
 * Shows a SongList in a row: its name in nameText and its song count, formatted through
 * list_item_play_list_add_count, in countText. setSongList and invalidateAll set a dirty bit and
 * request a rebind; executeBindings snapshots and clears the bits under the lock and, if any is
 * set, recomputes both texts from the current list. No observable fields are registered, so edits
 * made inside a SongList after it is set show only once setSongList or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.model.entity.Music;
import com.cz.hymn.model.entity.SongList;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SongListItemBinding2 extends ListItemPlayListAddBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Only the image view (slot 3) is found by id; slots 0 to 2 (root, name text and count text)
     * have no entry, and the constructor resets their tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView countText;
    /**
     * Bit 1 means a new song list and bit 2 means a full invalidation; executeBindings tests both
     * with the mask 3.
     */
    public long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.cz.hymn.R.id.imageView, 3);
    }

    public SongListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, two text views and the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SongListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives only the image view; the root and the two text views are kept as
        // fields of this class, and zero local fields are reserved.
        super(bindingComponent, root, 0, (ImageView) bindings[3]);
        // -1 marks everything dirty until invalidateAll below sets bit 2.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.nameText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.countText = textView2;
        textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Id 1 is the one setSongList passes to notifyPropertyChanged; any other id returns false.
        if (1 != variableId) {
            return false;
        }
        setSongList((SongList) value);
        return true;
    }

    @Override
    public void setSongList(@Nullable SongList SongList2) {
        this.songList = SongList2;
        synchronized (this) {
            // OR keeps any bit already pending so a full invalidation is not lost.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        String name;
        String countToString;
        long dirtyFlags;
        int count;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock so a change during the pass schedules another
            // rebind.
            this.mDirtyFlags = 0;
        }
        SongList SongList2 = this.songList;
        // Starts null so that a null song list leaves the count at 0.
        List<Music> musicList = null;
        if ((dirtyFlags & 3) != 0) {
            if (SongList2 != null) {
                name = SongList2.getName();
                musicList = SongList2.getMusicList();
            } else {
                name = null;
            }
            // Example: a list holding 12 songs passes 12 as the format argument; a null list or a
            // null song list passes 0, and the name is then null.
            if (musicList != null) {
                count = musicList.size();
            } else {
                count = 0;
            }
            // getString fills the resource's format placeholder with the count.
            countToString = this.countText.getResources().getString(com.cz.hymn.R.string.list_item_play_list_add_count, new Object[]{Integer.valueOf(count)});
        } else {
            // With no bit set both texts are left as they are.
            name = null;
            countToString = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.countText, countToString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes the mask 3 test, so both texts are recomputed on the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
