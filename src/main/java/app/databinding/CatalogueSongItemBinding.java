/*
 * Abstract binding for the list_item_catalogue_song2 row: it holds the row's title, singer,
 * duration, lyric and number text views plus a bindable Song. Static factories either inflate that
 * layout or attach to a view already inflated from it. They go through ViewDataBinding's
 * inflateInternal and bind, which return the concrete subclass registered for the layout id, and
 * that subclass implements setSong.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.Song;

public abstract class CatalogueSongItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView singerView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView lyricView;
    @NonNull
    public final TextView numberView;

    @Bindable
    public Song song;

    /**
     * The concrete subclass calls this with views it has already located in the inflated tree. The
     * local field count tells the base class how many observables it may track.
     */
    public CatalogueSongItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, TextView singerView, TextView durationView
        , TextView lyricView, TextView numberView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.singerView = singerView;
        this.durationView = durationView;
        this.lyricView = lyricView;
        this.numberView = numberView;
    }

    /**
     * getSong only returns what was last stored here, so it stays null until a Song is set.
     */
    public abstract void setSong(@Nullable Song song);
    @Nullable
    public Song getSong() {
        return song;
    }

    @Deprecated
    @NonNull
    public static CatalogueSongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_catalogue_song2, root, attachToRoot, component);
    }

    @NonNull
    public static CatalogueSongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered through DataBindingUtil as the default, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CatalogueSongItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to add the row.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CatalogueSongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_catalogue_song2, null, false, component);
    }

    public static CatalogueSongItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CatalogueSongItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view tree was inflated from list_item_catalogue_song2.
        return (CatalogueSongItemBinding)bind(component, view, R.layout.list_item_catalogue_song2);
    }
}
