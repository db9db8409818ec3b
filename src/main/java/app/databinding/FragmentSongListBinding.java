/*
 * Holds the RecyclerView of the song list layout and the SongHomeViewModel bound to it. Every bind
 * and inflate overload resolves to R.layout.fragment_song_list through ViewDataBinding and returns
 * a concrete subclass, which implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.hymn.R;
import com.cz.hymn.ui.song.SongHomeViewModel;

public abstract class FragmentSongListBinding extends ViewDataBinding {

    /**
     * Read back by getViewModel; the subclass's setViewModel writes it.
     */
    @Bindable
    public SongHomeViewModel viewModel;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView is the only child reference kept; it is final and set once here.
     */
    public FragmentSongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the default component; the view must be a root inflated from fragment_song_list for the
     * cast below to succeed.
     */
    public static FragmentSongListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSongListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSongListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_song_list);
    }

    /**
     * Inflates with no parent and without attaching, through the component overload.
     */
    @NonNull
    public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here, in ViewDataBinding.inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentSongListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_song_list, root, attachToRoot, component);
    }

    /**
     * Null parent and attachToRoot false: the caller adds the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentSongListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_song_list, null, false, component);
    }

    /**
     * Subclasses decide whether storing the model also triggers a rebind.
     */
    public abstract void setViewModel(@Nullable SongHomeViewModel viewModel);

    @Nullable
    public SongHomeViewModel getViewModel() {
        return viewModel;
    }
}
