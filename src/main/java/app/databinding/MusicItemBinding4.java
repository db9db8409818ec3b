/*
 * Fills a music row's three text views from a Music object: the name joined with an optional tag,
 * a line built from referredBy and referredTime, and the zan value. setMusic stores the object,
 * sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings copies and
 * clears the flags under the lock and recomputes all three strings when either bit is set. It then
 * writes them through TextViewBindingAdapter.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import text.KeyValueFormatter;

public class MusicItemBinding4 extends RecommendedMusicItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the three views without expressions are listed, at slots 4 to 6; slots 1 to 3 are
        // the text views mapBindings finds by their binding tags, and slot 0 is the root, giving
        // the array size 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rightLayout, 4);
        sViewsWithIds.put(R.id.zanLayout, 5);
        sViewsWithIds.put(R.id.imgZan, 6);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public MusicItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public MusicItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root and the three bound text views have their binding tags cleared once they are
        // mapped.
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvSinger.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 so the first pass fills the texts even if setMusic is never called.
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
            // Only the id used for the music variable is handled; any other id returns false.
            if (1 == variableId) {
                setMusic((com.cz.hymn.model.entity.Music) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setMusic(@Nullable com.cz.hymn.model.entity.Music Music) {
        this.music = Music;
        synchronized(this) {
            // Bit 0x1 marks the music as changed; notifyPropertyChanged then informs listeners on
            // this binding, and requestRebind schedules executeBindings.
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
            // Copying then zeroing the flags under the lock means a setMusic call during this pass
            // sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String musicZan = null;
        java.lang.String deviceMusicReferredTime = null;
        java.lang.String deviceMusicName = null;
        int deviceMusicType = 0;
        java.lang.String musicReferredBy = null;
        java.lang.String musicReferredBySpace = null;
        boolean deviceMusicTypeEqualsMergeMusic = false;
        java.lang.String tv_nameTvNameTvComposer = null;
        com.cz.hymn.model.entity.Music music = this.music;
        java.lang.String tv_nameTvNameTvComposerStringTvComposer = null;
        java.lang.String tvComposer = null;

        // Mask 0x3 matches a changed music (0x1), a full rebind (0x2) or both; for example after
        // only setMusic the flags are 0x1, 0x1 & 0x3 is nonzero, and all three texts are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null music every string stays null and the type stays 0, so the tag
                // chosen below is the empty string.
                if (music != null) {
                    // read music.referredTime
                    deviceMusicReferredTime = music.getReferredTime();
                    // read music.zan
                    musicZan = music.getZan();
                    // read music.name
                    deviceMusicName = music.getName();
                    // read music.type
                    deviceMusicType = music.getType();
                    // read music.referredBy
                    musicReferredBy = music.getReferredBy();
                }


                // type 1 is an accompaniment track
                deviceMusicTypeEqualsMergeMusic = (deviceMusicType) == (1);
                // For example referredBy "Li" and time "10:00" give "Li 10:00"; how nulls are
                // joined depends on KeyValueFormatter.
                musicReferredBySpace = KeyValueFormatter.format(musicReferredBy, " ");
                // The 0x4 and 0x8 bits only record which branch was taken, in the local copy;
                // nothing later reads them.
                if((dirtyFlags & 0x3L) != 0) {
                    if(deviceMusicTypeEqualsMergeMusic) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // Any type other than 1 gives an empty tag, which KeyValueFormatter.format then
                // joins to the name two lines below.
                tvComposer = (deviceMusicTypeEqualsMergeMusic) ? ("[伴奏]") : ("");
                // The second line is formatted in two steps: referredBy with a space first, then
                // that result with referredTime.
                tv_nameTvNameTvComposerStringTvComposer = KeyValueFormatter.format(musicReferredBySpace, deviceMusicReferredTime);
                tv_nameTvNameTvComposer = KeyValueFormatter.format(deviceMusicName, tvComposer);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The write uses the same mask, so views change only in passes where the strings were
            // just recomputed, and a pass with no bits set leaves them untouched.
            TextViewBindingAdapter.setText(this.tvName, tv_nameTvNameTvComposer);
            TextViewBindingAdapter.setText(this.tvSinger, tv_nameTvNameTvComposerStringTvComposer);
            // tvType shows the zan value as read, without any formatting.
            TextViewBindingAdapter.setText(this.tvType, musicZan);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffff;
}
