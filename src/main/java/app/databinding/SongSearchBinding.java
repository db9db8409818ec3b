/*
 * Abstract binding for the fragment_song_search screen, plus a bindable SongHomeViewModel. The
 * screen has a toolbar with a title, a search box with clear and search buttons, a radio group
 * with four type options, and two list views for history and results. The constructor stores every
 * view. The static inflate and bind methods create or attach instances; the overloads without a
 * component argument fetch DataBindingUtil's default and forward to the ones that name the layout.
 * Applying the model to the views is left to the subclass behind setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.song.SongHomeViewModel;

public abstract class SongSearchBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageButton btnClear;
    @NonNull
    public final android.widget.Button btnSearch;
    @NonNull
    public final com.cz.core.control.ClearEditText etSearch;
    @NonNull
    public final android.widget.RelativeLayout layoutSearch;
    @NonNull
    public final android.widget.ListView lvHistory;
    @NonNull
    public final android.widget.ListView lvResults;
    /**
     * The four rbType radio buttons are kept as separate fields alongside rgType, so a caller can
     * check one directly or read the group's checked id.
     */
    @NonNull
    public final android.widget.RadioGroup rgType;
    @NonNull
    public final android.widget.RadioButton rbType1;
    @NonNull
    public final android.widget.RadioButton rbType2;
    @NonNull
    public final android.widget.RadioButton rbType3;
    @NonNull
    public final android.widget.RadioButton rbType4;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @androidx.databinding.Bindable
    public SongHomeViewModel viewModel;

    public SongSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnClear
        , Button btnSearch
        , com.cz.core.control.ClearEditText etSearch
        , android.widget.RelativeLayout layoutSearch
        , android.widget.ListView lvHistory
        , android.widget.ListView lvResults
        , android.widget.RadioGroup rgType
        , android.widget.RadioButton rbType1
        , android.widget.RadioButton rbType2
        , android.widget.RadioButton rbType3
        , android.widget.RadioButton rbType4
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.layoutSearch = layoutSearch;
        this.lvHistory = lvHistory;
        this.lvResults = lvResults;
        this.rgType = rgType;
        this.rbType1 = rbType1;
        this.rbType2 = rbType2;
        this.rbType3 = rbType3;
        this.rbType4 = rbType4;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }



    /**
     * getViewModel returns the field as is, which is null until assigned. Whether setViewModel
     * assigns it is up to the subclass.
     */
    public abstract void setViewModel(@Nullable com.cz.hymn.ui.song.SongHomeViewModel viewModel);
    @Nullable
    public com.cz.hymn.ui.song.SongHomeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static SongSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SongSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflated detached, so the caller attaches the returned root itself.
        return ViewDataBinding.<SongSearchBinding>inflateInternal(inflater, com.cz.hymn.R.layout.fragment_song_search, null, false, component);
    }

    @NonNull
    public static SongSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SongSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the container with attachToRoot false resolves the root's layout_ attributes
        // against it and returns the root unattached.
        return ViewDataBinding.<SongSearchBinding>inflateInternal(inflater, com.cz.hymn.R.layout.fragment_song_search, root, attachToRoot, component);
    }

    public static SongSearchBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SongSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_song_search for the cast to hold.
        return (SongSearchBinding)ViewDataBinding.bind(component, view, com.cz.hymn.R.layout.fragment_song_search);
    }
}
