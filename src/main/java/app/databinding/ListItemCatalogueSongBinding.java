/*
 * Holds typed references to the five text views of a catalogue song row and the Song shown in it.
 * Every static bind and inflate method resolves to R.layout.list_item_catalogue_song1 through
 * ViewDataBinding. The object returned is a concrete subclass, which implements setSong and fills
 * the views from the song.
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

public abstract class ListItemCatalogueSongBinding extends ViewDataBinding {

    /**
     * Read back by getSong; setSong in the subclass writes it.
     */
    @Bindable
    public Song song;

    @NonNull
    public final TextView bText;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView gText;

    /**
     * All five text views are final and set once here; the parameter order must match the subclass
     * constructor's casts.
     */
    public ListItemCatalogueSongBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView bText, TextView categoryText, TextView name,
            TextView numberText, TextView gText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bText = bText;
        this.categoryText = categoryText;
        this.name = name;
        this.numberText = numberText;
        this.gText = gText;
    }

    /**
     * Uses the default component; the view must be a root inflated from list_item_catalogue_song1.
     */
    public static ListItemCatalogueSongBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component variant; the cast assumes ViewDataBinding returns a binding for that
     * layout.
     */
    @Deprecated
    public static ListItemCatalogueSongBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemCatalogueSongBinding)ViewDataBinding.bind(component, view, R.layout.list_item_catalogue_song1);
    }

    /**
     * Inflates with no parent and without attaching, by way of the component overload.
     */
    @NonNull
    public static ListItemCatalogueSongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCatalogueSongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends in this ViewDataBinding.inflateInternal call.
     */
    @Deprecated
    @NonNull
    public static ListItemCatalogueSongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemCatalogueSongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_catalogue_song1, root, attachToRoot, component);
    }

    /**
     * Null parent and attachToRoot false, so a list adapter or other caller must attach the row
     * itself.
     */
    @Deprecated
    @NonNull
    public static ListItemCatalogueSongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ListItemCatalogueSongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_catalogue_song1, null, false, component);
    }

    /**
     * The subclass stores the song and schedules a rebind of the row.
     */
    public abstract void setSong(@Nullable Song song);

    /**
     * Returns the song last set, or null before any assignment.
     */
    @Nullable
    public Song getSong() {
        return song;
    }
}
