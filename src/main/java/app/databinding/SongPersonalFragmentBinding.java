/*
 * Abstract binding for the fragment_song_personal layout. Its only exposed view is a RecyclerView,
 * and it carries a bindable SongHomeViewModel. A concrete subclass implements
 * setSongHomeViewModel, and the getter returns the stored reference. Static inflate and bind
 * overloads reach that subclass through ViewDataBinding for this layout id.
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

public abstract class SongPersonalFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Writing this public field directly skips the subclass's setter.
     */
    @Bindable
    public SongHomeViewModel songHomeViewModel;

    /**
     * The subclass passes the RecyclerView it located in the inflated tree, along with how many
     * observables to track.
     */
    public SongPersonalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setSongHomeViewModel(@Nullable SongHomeViewModel songHomeViewModel);
    @Nullable
    public SongHomeViewModel getSongHomeViewModel() {
        return songHomeViewModel;
    }

    @Deprecated
    @NonNull
    public static SongPersonalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated: takes an explicit component. attachToRoot decides whether the view is added
        // to root or only sized for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_song_personal, root, attachToRoot, component);
    }

    @NonNull
    public static SongPersonalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same inflation, using the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SongPersonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SongPersonalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout comes back detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_song_personal, null, false, component);
    }

    public static SongPersonalFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SongPersonalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view tree inflated from fragment_song_personal.
        return (SongPersonalFragmentBinding)bind(component, view, R.layout.fragment_song_personal);
    }
}
