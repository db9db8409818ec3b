/*
 * Binds the home screen's play bar title and subtitle to the PlayViewModel's observable title and
 * singer fields; every other view is only located by id and handed to the base. setPlayViewModel
 * sets 0x8 and rebinds. executeBindings then registers listeners on the two ObservableFields in
 * local slots 0 and 1, and when either field changes, onFieldChange sets 0x1 or 0x2 so the next
 * pass refreshes only that text. invalidateAll sets 0x10, which lies in both masks, like 0x8, and
 * so recomputes everything. The song home view model is accepted and stored, but no expression
 * here reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cz.hymn.ui.play.PlayViewModel;
import com.cz.hymn.ui.song.SongHomeViewModel;

public class HomeBinding extends SongHomeFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 15 are views with ids but no expressions. Slot 0 is the root and slots 1 and
        // 2 are the title and subtitle, giving the 16 slots requested below.
        sViewsWithIds.put(com.cz.hymn.R.id.toolbar, 3);
        sViewsWithIds.put(com.cz.hymn.R.id.btnMenu, 4);
        sViewsWithIds.put(com.cz.hymn.R.id.btnRight, 5);
        sViewsWithIds.put(com.cz.hymn.R.id.tabLayout, 6);
        sViewsWithIds.put(com.cz.hymn.R.id.vpSongHome, 7);
        sViewsWithIds.put(com.cz.hymn.R.id.homeFrameLayout, 8);
        sViewsWithIds.put(com.cz.hymn.R.id.playLayout, 9);
        sViewsWithIds.put(com.cz.hymn.R.id.imageView, 10);
        sViewsWithIds.put(com.cz.hymn.R.id.btnPlayList, 11);
        sViewsWithIds.put(com.cz.hymn.R.id.btnPlay, 12);
        sViewsWithIds.put(com.cz.hymn.R.id.progressBar, 13);
        sViewsWithIds.put(com.cz.hymn.R.id.tvDuringTime, 14);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTotalTime, 15);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout2;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public HomeBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 2 reserves the two observable slots that executeBindings fills with updateRegistration:
        // 0 for the title field and 1 for the singer field.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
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
        java.lang.String musicTitleString = null;
        // Read once so both blocks below use the same view model, even if setPlayViewModel runs
        // meanwhile.
        PlayViewModel playViewModel = this.playViewModel;
        androidx.databinding.ObservableField<java.lang.String> musicSinger = null;
        java.lang.String singerString = null;
        androidx.databinding.ObservableField<java.lang.String> musicTitle = null;
        int singerVisibility = 0;

        // 0x19 combines invalidateAll (0x10), a new view model (0x8) and a title change (0x1).
        if ((dirtyFlags & 0x19L) != 0) {

                if (playViewModel != null) {
                    // read playViewModel.musicTitle
                    musicTitle = playViewModel.musicTitle;
                }
                // Points the slot 0 listener at the current title field. With a null view model
                // the field is null, and any earlier listener in that slot is dropped.
                updateRegistration(0, musicTitle);


                if (musicTitle != null) {
                    // read playViewModel.musicTitle.get()
                    musicTitleString = musicTitle.get();
                }
        }
        // 0x1a combines 0x10, 0x8 and a singer change (0x2). A title change alone gives 0x1 & 0x1a
        // = 0, so the subtitle is left as it is.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (playViewModel != null) {
                    // read playViewModel.singer
                    musicSinger = playViewModel.singer;
                }
                // Same as for the title, but for slot 1 and the singer field.
                updateRegistration(1, musicSinger);


                if (musicSinger != null) {
                    // read playViewModel.singer.get()
                    singerString = musicSinger.get();
                }


                // read playViewModel.singer.get().length()
                boolean musicSingerLengthInt0 = (singerString != null ? singerString.length() : 0) == 0;
            // 0x20 and 0x40 only record the branch in the local copy and are not read again here.
            if((dirtyFlags & 0x1aL) != 0) {
                if(musicSingerLengthInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // an empty singer keeps its space but is not shown
                singerVisibility = musicSingerLengthInt0 ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        // A singer change alone gives 0x2 & 0x19 = 0, so the title text is not reset.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, musicTitleString);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, singerString);
            this.subtitleView.setVisibility(singerVisibility);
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration, so 0 is the title field and
        // 1 the singer field. Returning true makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMusicTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSinger((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMusicTitle(androidx.databinding.ObservableField<java.lang.String> PlayViewModelMusicTitle, int fieldId) {
        // Only fieldId 0, the whole-field change that ObservableField.set reports, marks the title
        // dirty; other ids return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSinger(androidx.databinding.ObservableField<java.lang.String> PlayViewModelSinger, int fieldId) {
        // Same rule as for the title, setting the singer bit 0x2 instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlayViewModel(@Nullable PlayViewModel PlayViewModel) {
        this.playViewModel = PlayViewModel;
        synchronized(this) {
            // 0x8 lies in both 0x19 and 0x1a, so a new view model refreshes the title and subtitle
            // together.
            mDirtyFlags |= 0x8L;
        }
        // 2 is the variable id that setVariable maps to the play view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSongHomeViewModel(@Nullable SongHomeViewModel SongHomeViewModel) {
        // Only stores the reference: no bit is set and no rebind is requested, since
        // executeBindings never reads it.
        this.songHomeViewModel = SongHomeViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 selects the song home view model and id 2 the play view model; any other id returns
        // false.
        if (4 == variableId) {
            setSongHomeViewModel((SongHomeViewModel) variable);
        }
        else if (2 == variableId) {
            setPlayViewModel((PlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
