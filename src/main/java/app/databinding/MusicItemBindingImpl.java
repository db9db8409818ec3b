/*
 * Binds a playlist row to a Music entity held in music. The song number and name texts and the
 * more button are tinted with the entity's color, the singer text is filled in, and the singer
 * line is hidden when the singer is empty. setMusic sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings consumes either bit by reading the entity's getters and
 * writing every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cz.core.control.IconButton;
import com.cz.hymn.model.entity.Music;

public class MusicItemBindingImpl extends PlayListItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    @Nullable
    public static final SparseIntArray sViewsWithIds =
        null;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvMusicNo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSinger;

public MusicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout at 0, the three texts at indexes 1 to 3 and the more button
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public MusicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes only the more button; the three text views are fields of this
        // class.
        super(bindingComponent, root, 0
            , (IconButton) bindings[4]
        );
        this.btnMore.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMusicNo = (TextView) bindings[1];
        this.tvMusicNo.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvSinger = (TextView) bindings[3];
        this.tvSinger.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int vmColorGetValue = 0;
        java.lang.String vmSinger = null;
        int vmColor = 0;
        java.lang.String vmName = null;
        int vmSingerLength = 0;
        com.cz.hymn.model.entity.Music vm = this.music;
        java.lang.String vmSongNo = null;
        java.lang.Integer vmColorGetValue1 = null;

        // Mask 0x3 matches a new entity (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity all texts stay null and the color Integer stays null.
                if (vm != null) {
                    // read vm.color
                    vmColorGetValue1 = vm.getColor();
                    // read vm.singer
                    vmSinger = vm.getSinger();
                    // read vm.name
                    vmName = vm.getName();
                    // read vm.songNo
                    vmSongNo = vm.getSongNo();
                }

                // read vm.color
                vmColorGetValue  = ViewDataBinding.safeUnbox(vmColorGetValue1);
                // safeUnbox turns a null Integer into 0, and 0 as an ARGB color is fully
                // transparent, so a missing color renders the tinted texts invisible.
                vmColor  = vmColorGetValue;

                // read vm.singer.length()
                if (vmSinger != null) {
                    // A null singer keeps the length at 0 and is treated like an empty one.
                    vmSingerLength = vmSinger.length();
                }

                // read (vm.singer.length()) == (0)
                boolean vmSingerLengthJavaLangObject0 = false;
                // Example: a singer of "" or null gives length 0 and true; "Choir" gives 5 and
                // false.
                vmSingerLengthJavaLangObject0 = (vmSingerLength) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(vmSingerLengthJavaLangObject0) {
                        // 0x8 marks the empty-singer branch and 0x4 the non-empty one on the local
                        // copy of the flags.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // singer line is invisible when there is no singer
                vmSingerLength  = vmSingerLengthJavaLangObject0 ? 4 : 0;
        }

        // From here vmSingerLength holds a visibility, not a length: 4 is View.INVISIBLE, which
        // keeps the line's space, and 0 is View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // The singer text is the one text view not tinted with the entity color.
            this.btnMore.setTextColor(vmColor);
            TextViewBindingAdapter.setText(this.tvMusicNo, vmSongNo);
            this.tvMusicNo.setTextColor(vmColor);
            TextViewBindingAdapter.setText(this.tvName, vmName);
            this.tvName.setTextColor(vmColor);
            TextViewBindingAdapter.setText(this.tvSinger, vmSinger);
            this.tvSinger.setVisibility(vmSingerLength);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if (this.mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { this.mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only variable id 1 maps to the entity; other ids return false.
        if (1 == variableId) {
            variableSet = true;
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
            this.mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 hear of the change at once, while the views update only on the
        // rebind requested next.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
