/*
 * Binds the play screen's layout to a MainViewModel and a PlayViewModel. Text from their
 * ObservableFields fills two buttons and two TextViews, and three click listeners forward taps to
 * view-model methods. All changes meet in the dirtyFlags bit set: the view-model setters, the
 * field-change callbacks and invalidateAll each set bits and ask for a rebind. executeBindings
 * then takes and clears the bits and refreshes only the views whose bits are set. Field ids 0 to 3
 * given to updateRegistration come back through onFieldChange, which routes each id to the
 * onChange method that sets the matching bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cz.core.control.IconButton;
import com.cz.hymn.R;
import com.cz.hymn.ui.main.MainViewModel;
import com.cz.hymn.ui.play.PlayViewModel;

import com.cz.hymn.generated.callback.OnClickListener;

public class FragmentPlayBinding extends MainFragmentBinding implements OnClickListener.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 8 to 42 of the array built by mapBindings. Slots 0 to 7, which the
     * constructor also reads, are not in this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 musicTitle, 2 bookNameField, 4 songTitleField and 8 singer changed; 16 a new
     * MainViewModel; 32 a new PlayViewModel; 64 a full refresh. The -1 start value is replaced by
     * 64 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final View.OnClickListener menuListener;
    @Nullable
    public final View.OnClickListener modeListener;
    @Nullable
    public final View.OnClickListener playListListener;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;

    static {
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.frameLayout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.btnMenu, 12);
        sViewsWithIds.put(R.id.rightLayout, 13);
        sViewsWithIds.put(R.id.btnMode, 14);
        sViewsWithIds.put(R.id.btnLrc, 15);
        sViewsWithIds.put(R.id.toggleButton, 16);
        sViewsWithIds.put(R.id.noLayout, 17);
        sViewsWithIds.put(R.id.bottomLayout, 18);
        sViewsWithIds.put(R.id.buttonsView, 19);
        sViewsWithIds.put(R.id.btnSearch, 20);
        sViewsWithIds.put(R.id.btnCatalogue, 21);
        sViewsWithIds.put(R.id.btnSame, 22);
        sViewsWithIds.put(R.id.btnHistory, 23);
        sViewsWithIds.put(R.id.btnFavorite, 24);
        sViewsWithIds.put(R.id.btnCloud, 25);
        sViewsWithIds.put(R.id.btnPlay, 26);
        sViewsWithIds.put(R.id.controlLayout, 27);
        sViewsWithIds.put(R.id.btnInfo, 28);
        sViewsWithIds.put(R.id.btnZoomIn, 29);
        sViewsWithIds.put(R.id.btnFit, 30);
        sViewsWithIds.put(R.id.btnZoomOut, 31);
        sViewsWithIds.put(R.id.btnRecord, 32);
        sViewsWithIds.put(R.id.btnReload, 33);
        sViewsWithIds.put(R.id.btnDelete, 34);
        sViewsWithIds.put(R.id.btnShare, 35);
        sViewsWithIds.put(R.id.btnPrint, 36);
        sViewsWithIds.put(R.id.btnStopRecord, 37);
        sViewsWithIds.put(R.id.playLayout, 38);
        sViewsWithIds.put(R.id.btnPlayList, 39);
        sViewsWithIds.put(R.id.progressBar, 40);
        sViewsWithIds.put(R.id.tvDuringTime, 41);
        sViewsWithIds.put(R.id.tvTotalTime, 42);
    }

    public FragmentPlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the size of the bindings array, one slot for each index from 0 to 42 that the
        // other constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, includes, sViewsWithIds));
    }

    public FragmentPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields and matches registration ids 0 to 3 in
        // executeBindings. The casts fix which array slot feeds each superclass view parameter, so
        // reordering either side sends the wrong view to a parameter.
        super(bindingComponent, root, 4, (RelativeLayout) bindings[18], (ImageButton) bindings[2], (Button) bindings[1],
                (Button) bindings[21], (Button) bindings[25], (Button) bindings[34], (Button) bindings[24], (Button) bindings[30],
                (Button) bindings[23], (Button) bindings[28], (ImageButton) bindings[15], (ImageButton) bindings[12],
                (ImageButton) bindings[14], (ImageButton) bindings[4], (Button) bindings[3], (Button) bindings[26],
                (IconButton) bindings[39], (IconButton) bindings[5], (Button) bindings[36], (Button) bindings[32],
                (Button) bindings[33], (Button) bindings[22], (Button) bindings[20], (Button) bindings[35],
                (Button) bindings[37], (Button) bindings[29], (Button) bindings[31], (LinearLayout) bindings[19],
                (RelativeLayout) bindings[8], (LinearLayout) bindings[27], (FrameLayout) bindings[9],
                (RelativeLayout) bindings[11], (ConstraintLayout) bindings[0], (LinearLayout) bindings[17],
                (ConstraintLayout) bindings[38], (ProgressBar) bindings[40], (RelativeLayout) bindings[13],
                (ToggleButton) bindings[16], (Toolbar) bindings[10], (TextView) bindings[41], (TextView) bindings[42]);
        this.imageButtonOne.setTag(null);
        this.buttonOne.setTag(null);
        this.imageButtonFour.setTag(null);
        this.buttonNine.setTag(null);
        this.iconButtonTwo.setTag(null);
        this.constraintLayoutOne.setTag(null);
        this.tvTitle = (TextView) bindings[6];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (TextView) bindings[7];
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 given to the listeners select the branch in _internalCallbackOnClick.
        this.playListListener = new OnClickListener(this, 3);
        this.menuListener = new OnClickListener(this, 1);
        this.modeListener = new OnClickListener(this, 2);
        // Sets bit 64 alone. The first executeBindings therefore attaches the listeners and fills
        // every text from whatever view models are set by then.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String mMainViewModelBookNameFieldGet0 = null;
        String mPlayViewModelMusicTitleGet0 = null;
        long dirtyFlags2 = 0;
        String mMainViewModelSongTitleFieldGet0 = null;
        String index = null;
        int singerVisibility = 0;
        long j = 0;
        // The flags are taken and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and is handled on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainViewModel mainViewModel = this.mainViewModel;
        PlayViewModel playViewModel = this.playViewModel;
        // 86 = 64|16|4|2, so the MainViewModel texts are read on a full refresh, on a new
        // MainViewModel, or when either of its two fields changes.
        long j2 = dirtyFlags2 & 86;
        if (j2 != 0) {
            ObservableField<String> mainViewModelBookNameField = null;
            // 82 = 64|16|2 selects bookNameField. For example, a callback that sets only bit 2
            // enters here but skips the songTitleField block, whose mask 84 lacks bit 2.
            if ((dirtyFlags2 & 82) != 0) {
                if (mainViewModel != null) {
                    mainViewModelBookNameField = mainViewModel.bookNameField;
                }
                // Registered under id 1, so a later change to this field comes back through
                // onFieldChange case 1 and sets bit 2. A null view model leaves the text null.
                updateRegistration(1, mainViewModelBookNameField);
                if (mainViewModelBookNameField != null) {
                    mMainViewModelBookNameFieldGet0 = mainViewModelBookNameField.get();
                }
            }
            if ((dirtyFlags2 & 84) != 0) {
                ObservableField<String> mainViewModelSongTitleField = null;
                if (mainViewModel != null) {
                    mainViewModelSongTitleField = mainViewModel.songTitleField;
                }
                // Id 2 pairs with onFieldChange case 2, which sets bit 4.
                updateRegistration(2, mainViewModelSongTitleField);
                if (mainViewModelSongTitleField != null) {
                    mMainViewModelSongTitleFieldGet0 = mainViewModelSongTitleField.get();
                }
            }
        }
        // 105 = 64|32|8|1 covers the PlayViewModel fields. Inside it, 97 = 64|32|1 selects
        // musicTitle and 104 = 64|32|8 selects singer.
        if ((dirtyFlags2 & 105) != 0) {
            if ((dirtyFlags2 & 97) != 0) {
                ObservableField<String> playViewModelMusicTitle = null;
                if (playViewModel != null) {
                    playViewModelMusicTitle = playViewModel.musicTitle;
                }
                // Id 0 pairs with onChangePlayTitle, which sets bit 1.
                updateRegistration(0, playViewModelMusicTitle);
                if (playViewModelMusicTitle != null) {
                    mPlayViewModelMusicTitleGet0 = playViewModelMusicTitle.get();
                }
            }
            if ((dirtyFlags2 & 104) != 0) {
                int i;
                boolean isEmpty;
                ObservableField<String> playViewModelSinger = null;
                if (playViewModel != null) {
                    playViewModelSinger = playViewModel.singer;
                }
                // Id 3 pairs with onChangePlaySubtitle, which sets bit 8.
                updateRegistration(3, playViewModelSinger);
                if (playViewModelSinger != null) {
                    index = playViewModelSinger.get();
                }
                // A null singer counts as length 0, so it is treated like an empty string: the
                // text is null and the subtitle is invisible.
                if (index != null) {
                    i = index.length();
                } else {
                    i = 0;
                }
                if (i == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                if ((dirtyFlags2 & 104) != 0) {
                    if (isEmpty) {
                        j = 256;
                    } else {
                        j = 128;
                    }
                    dirtyFlags2 |= j;
                }
                // an empty singer hides the subtitle but keeps its space
                if (isEmpty) {
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE.
                    singerVisibility = 4;
                } else {
                    singerVisibility = 0;
                }
            }
        }
        String musicTitle = mPlayViewModelMusicTitleGet0;
        // Listeners are attached only when bit 64 is set, which only invalidateAll does, so
        // setting a view model never reattaches them.
        if ((dirtyFlags2 & 64) != 0) {
            this.imageButtonOne.setOnClickListener(this.menuListener);
            this.imageButtonFour.setOnClickListener(this.modeListener);
            this.iconButtonTwo.setOnClickListener(this.playListListener);
        }

        if ((dirtyFlags2 & 82) != 0) {
            // buttonOne shows bookNameField and buttonNine shows songTitleField, the two
            // MainViewModel values read above.
            TextViewBindingAdapter.setText(this.buttonOne, mMainViewModelBookNameFieldGet0);
        }
        if ((dirtyFlags2 & 84) != 0) {
            TextViewBindingAdapter.setText(this.buttonNine, mMainViewModelSongTitleFieldGet0);
        }
        if ((dirtyFlags2 & 97) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, musicTitle);
        }
        // Example: singer "Choir" gives text Choir with visibility 0, while singer "" gives empty
        // text with visibility 4.
        if ((dirtyFlags2 & 104) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, index);
            this.tvSubtitle.setVisibility(singerVisibility);
        }
    }

    /**
     * Handles registration id 2 (songTitleField). Only change id 0 sets bit 4; any other id
     * returns false, so the change is reported as not handled.
     */
    public final boolean onChangeMainSubtitle(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 4 and 2 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and the variable is ignored.
        if (4 == variableId) {
            setMainViewModel((MainViewModel) variable);
            return true;
        } else if (2 != variableId) {
            return false;
        } else {
            setPlayViewModel((PlayViewModel) variable);
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops pending bits. Nothing is missed, because bit 64
            // alone passes every mask in executeBindings (82, 84, 86, 97, 104, 105).
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Id 1 (menuListener, on imageButtonOne) calls playPrevious, id 2 (modeListener, on
        // imageButtonFour) calls playNext, and id 3 (playListListener, on iconButtonTwo) calls
        // switchPlayMode. A null view model makes the tap do nothing.
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    PlayViewModel playViewModel = this.playViewModel;
                    boolean z = true;
                    if (playViewModel == null) {
                        z = false;
                    }
                    if (z) {
                        playViewModel.switchPlayMode();
                    }
                }
            } else {
                MainViewModel mainViewModel = this.mainViewModel;
                if (mainViewModel != null) {
                    mainViewModel.playNext();
                }
            }
        } else {
            MainViewModel mainViewModel = this.mainViewModel;
            if (mainViewModel != null) {
                mainViewModel.playPrevious();
            }
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The switch value is the registration id from updateRegistration, and i2 is the change id
        // passed on to the handler.
        switch (i) {
            case 0:
                return onChangePlayTitle((ObservableField) obj, i2);
            case 1:
                return onChangeMainTitle((ObservableField) obj, i2);
            case 2:
                return onChangeMainSubtitle((ObservableField) obj, i2);
            case 3:
                return onChangePlaySubtitle((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public void setPlayViewModel(@Nullable PlayViewModel playViewModel) {
        // Bit 32 makes the next pass reread musicTitle and singer but skip the listeners and the
        // MainViewModel texts, because 32&97 and 32&104 are non-zero while 32&64 and 32&86 are
        // zero.
        this.playViewModel = playViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        // Bit 16 matches masks 82 and 84 but not 97 or 104, so only buttonOne and buttonNine are
        // refreshed.
        this.mainViewModel = mainViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Handles registration id 0 (musicTitle). Bit 1 matches only mask 97 among the view updates,
     * so only tvTitle is refreshed.
     */
    public final boolean onChangePlayTitle(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles id 3 (singer). Bit 8 matches only mask 104 among the view updates, refreshing
     * tvSubtitle's text and visibility.
     */
    public final boolean onChangePlaySubtitle(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles id 1 (bookNameField). Bit 2 matches only mask 82 among the view updates, so only
     * buttonOne is refreshed.
     */
    public final boolean onChangeMainTitle(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }
}
