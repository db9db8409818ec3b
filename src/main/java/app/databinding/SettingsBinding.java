/*
 * Binds the settings screen to a SettingsViewModel in both directions. setViewModel stores the
 * model and sets bit 0. executeBindings copies eleven boolean settings into checkBox1 to
 * checkBox11. Eight inverse listeners built in the constructor push user toggles on checkBox2, 3,
 * 5, 6, 7, 8, 9 and 11 back to the matching setters. checkBox1, checkBox4 and checkBox10 are
 * filled from the model but have no listener, so toggling them does not write back. The listeners
 * are attached only on a full-rebind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.settings.SettingsViewModel;

public class SettingsBinding extends SettingsFragmentBinding {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each listener is created in the constructor and attached to its check box in executeBindings
     * on a full-rebind pass.
     */
    public androidx.databinding.InverseBindingListener checkBox2androidCheckedAttrChanged;
    public androidx.databinding.InverseBindingListener checkBox3androidCheckedAttrChanged;
    public androidx.databinding.InverseBindingListener checkBox5androidCheckedAttrChanged;
    public androidx.databinding.InverseBindingListener checkBox6androidCheckedAttrChanged;
    public androidx.databinding.InverseBindingListener checkBox7androidCheckedAttrChanged;
    public androidx.databinding.InverseBindingListener checkBox8androidCheckedAttrChanged;
    public androidx.databinding.InverseBindingListener checkBox9androidCheckedAttrChanged;
    public androidx.databinding.InverseBindingListener checkBox11androidCheckedAttrChanged;
    /**
     * Bit 0 (value 1) means the view model changed; bit 1 (value 2) means a full rebind is
     * pending.
     */
    public long dirtyFlags;

    static {
        // Slots 12 to 30 hold views known only by id; slots 0 to 11 are the tagged views (the
        // ConstraintLayout and the eleven check boxes).
        sViewsWithIds.put(com.cz.hymn.R.id.toolbar, 12);
        sViewsWithIds.put(com.cz.hymn.R.id.header, 13);
        sViewsWithIds.put(com.cz.hymn.R.id.btnBack, 14);
        sViewsWithIds.put(com.cz.hymn.R.id.tvTitle, 15);
        sViewsWithIds.put(com.cz.hymn.R.id.rgThemeType, 16);
        sViewsWithIds.put(com.cz.hymn.R.id.rbSystem, 17);
        sViewsWithIds.put(com.cz.hymn.R.id.rbLight, 18);
        sViewsWithIds.put(com.cz.hymn.R.id.rbDark, 19);
        sViewsWithIds.put(com.cz.hymn.R.id.pathLayout, 20);
        sViewsWithIds.put(com.cz.hymn.R.id.btnChangeRoot, 21);
        sViewsWithIds.put(com.cz.hymn.R.id.tvRoot, 22);
        sViewsWithIds.put(com.cz.hymn.R.id.rgOrientation, 23);
        sViewsWithIds.put(com.cz.hymn.R.id.rbAuto, 24);
        sViewsWithIds.put(com.cz.hymn.R.id.rbLandscape, 25);
        sViewsWithIds.put(com.cz.hymn.R.id.rbPortrait, 26);
        sViewsWithIds.put(com.cz.hymn.R.id.hostLayout, 27);
        sViewsWithIds.put(com.cz.hymn.R.id.tvHostGroup, 28);
        sViewsWithIds.put(com.cz.hymn.R.id.btnProtocol, 29);
        sViewsWithIds.put(com.cz.hymn.R.id.btnTestApiHost, 30);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
        // The flag is set under the lock because executeBindings() reads and clears dirtyFlags under the same
        // lock, which may happen on another thread.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 4 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsViewModel settingsViewModel = this.viewModel;
        // Starts false so that, with a null view model, the negation below gives true: a null
        // model leaves checkBox1 checked and every other box unchecked.
        boolean checkBox1Checked = false;
        // bit 0: view model changed, bit 1: full rebind
        long viewModelChanged = flags & 3;
        boolean keepScreenOn;
        boolean invertImage;
        boolean showSanJiao;
        boolean showLyrics;
        boolean checkBox10Checked;
        boolean lockPanel;
        boolean fullScreen;
        boolean autoPlay;
        boolean checkBox4Checked;
        boolean nightMode;
        // Either bit triggers a full read of all eleven getters.
        if (viewModelChanged != 0) {
            if (settingsViewModel != null) {
                keepScreenOn = settingsViewModel.isKeepScreenOn();
                invertImage = settingsViewModel.isInvertImage();
                showSanJiao = settingsViewModel.isShowSanJiao();
                showLyrics = settingsViewModel.isShowLyrics();
                checkBox10Checked = settingsViewModel.isShowChord();
                lockPanel = settingsViewModel.isLockPanel();
                fullScreen = settingsViewModel.isFullScreen();
                autoPlay = settingsViewModel.isAutoPlay();
                checkBox4Checked = settingsViewModel.isShowPageNum();
                checkBox1Checked = settingsViewModel.isAudioFocusEnabled();
                nightMode = settingsViewModel.isNightMode();
            } else {
                keepScreenOn = false;
                invertImage = false;
                showSanJiao = false;
                showLyrics = false;
                checkBox10Checked = false;
                lockPanel = false;
                fullScreen = false;
                autoPlay = false;
                checkBox4Checked = false;
                nightMode = false;
            }
            // checkBox1 shows the inverse of its view model flag
            checkBox1Checked = !checkBox1Checked;
        } else {
            nightMode = false;
            fullScreen = false;
            keepScreenOn = false;
            invertImage = false;
            showLyrics = false;
            showSanJiao = false;
            lockPanel = false;
            checkBox10Checked = false;
            autoPlay = false;
            checkBox4Checked = false;
        }
        // Same condition as the read above, so the boxes are set only after a view model change or
        // a full rebind.
        if (viewModelChanged != 0) {
            // For example, isAudioFocusEnabled() true leaves checkBox1 unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox1, checkBox1Checked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox2, nightMode);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox3, keepScreenOn);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox4, checkBox4Checked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox5, invertImage);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox6, lockPanel);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox7, showLyrics);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox8, autoPlay);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox9, showSanJiao);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox10, checkBox10Checked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox11, fullScreen);
        }
        // On the first pass (flags 2) the boxes are set before these listeners are attached, so
        // the initial values are not pushed back into the view model.
        if ((flags & 2) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox2, null, this.checkBox2androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox3, null, this.checkBox3androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox5, null, this.checkBox5androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox6, null, this.checkBox6androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox7, null, this.checkBox7androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox8, null, this.checkBox8androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox9, null, this.checkBox9androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox11, null, this.checkBox11androidCheckedAttrChanged);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean handled;
        // Only id 4 is accepted; any other id returns false and leaves the view model unchanged.
        if (4 == variableId) {
            setViewModel((SettingsViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model's own changes are not observed; the boxes refresh only after another
        // setViewModel or invalidateAll call.
        return false;
    }

    public SettingsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // 31 slots: twelve tagged views plus the nineteen id'd views in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each index must match the layout's slot numbering, e.g. slot 14 is the back ImageButton
        // and slot 0 the ConstraintLayout.
        super(bindingComponent, view, 0, (ImageButton) bindings[14], (Button) bindings[21], (Button) bindings[29], (Button) bindings[30], (CheckBox) bindings[7], (CheckBox) bindings[3], (CheckBox) bindings[10], (CheckBox) bindings[1], (CheckBox) bindings[2], (CheckBox) bindings[4], (CheckBox) bindings[6], (CheckBox) bindings[5], (CheckBox) bindings[11], (CheckBox) bindings[8], (CheckBox) bindings[9], (RelativeLayout) bindings[13], (LinearLayout) bindings[27], (RelativeLayout) bindings[20], (RadioButton) bindings[24], (RadioButton) bindings[19], (RadioButton) bindings[25], (RadioButton) bindings[18], (RadioButton) bindings[26], (RadioButton) bindings[17], (RadioGroup) bindings[23], (RadioGroup) bindings[16], (ConstraintLayout) bindings[0], (Toolbar) bindings[12], (TextView) bindings[28], (TextView) bindings[22], (TextView) bindings[15]);
        // Every listener reads the box state and the current viewModel at toggle time, so it
        // follows a later setViewModel; with no view model the toggle is dropped.
        this.checkBox9androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = SettingsBinding.this.checkBox9.isChecked();
                SettingsViewModel settingsViewModel = SettingsBinding.this.viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.setShowSanJiao(isChecked);
                }
            }
        };
        this.checkBox2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = SettingsBinding.this.checkBox2.isChecked();
                SettingsViewModel settingsViewModel = SettingsBinding.this.viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.setNightMode(isChecked);
                }
            }
        };
        this.checkBox3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = SettingsBinding.this.checkBox3.isChecked();
                SettingsViewModel settingsViewModel = SettingsBinding.this.viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.setKeepScreenOn(isChecked);
                }
            }
        };
        this.checkBox5androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = SettingsBinding.this.checkBox5.isChecked();
                SettingsViewModel settingsViewModel = SettingsBinding.this.viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.setInvertImage(isChecked);
                }
            }
        };
        this.checkBox6androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = SettingsBinding.this.checkBox6.isChecked();
                SettingsViewModel settingsViewModel = SettingsBinding.this.viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.setLockPanel(isChecked);
                }
            }
        };
        this.checkBox7androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = SettingsBinding.this.checkBox7.isChecked();
                SettingsViewModel settingsViewModel = SettingsBinding.this.viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.setShowLyrics(isChecked);
                }
            }
        };
        this.checkBox8androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = SettingsBinding.this.checkBox8.isChecked();
                SettingsViewModel settingsViewModel = SettingsBinding.this.viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.setAutoPlay(isChecked);
                }
            }
        };
        this.checkBox11androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = SettingsBinding.this.checkBox11.isChecked();
                SettingsViewModel settingsViewModel = SettingsBinding.this.viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.setFullScreen(isChecked);
                }
            }
        };
        // All bits are set until invalidateAll() narrows them to the full-rebind bit.
        this.dirtyFlags = -1L;
        // Clears the tags of the twelve tagged views in slots 0 to 11 before setRootTag(view)
        // attaches this binding.
        this.checkBox1.setTag(null);
        this.checkBox10.setTag(null);
        this.checkBox11.setTag(null);
        this.checkBox2.setTag(null);
        this.checkBox3.setTag(null);
        this.checkBox4.setTag(null);
        this.checkBox5.setTag(null);
        this.checkBox6.setTag(null);
        this.checkBox7.setTag(null);
        this.checkBox8.setTag(null);
        this.checkBox9.setTag(null);
        this.constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
