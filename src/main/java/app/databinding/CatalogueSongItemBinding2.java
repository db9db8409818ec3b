/*
 * Abstract binding for the list_item_catalogue_song3 row layout, holding five text views and a
 * bindable Song. Its static factories either inflate that layout or bind an existing view to it.
 * Each overload without a component argument fetches the default component from DataBindingUtil
 * and forwards to the longer overload, which passes the layout id to ViewDataBinding and casts the
 * result. How the song reaches the text views is left to the subclass that implements setSong.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.model.entity.Song;

public abstract class CatalogueSongItemBinding2 extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView tvField1;
    @NonNull
    public final TextView tvField2;
    @NonNull
    public final TextView tvField3;
    @NonNull
    public final TextView tvField4;
    @NonNull
    public final TextView tvField5;
    // variables
    @androidx.databinding.Bindable
    public Song song;

    /**
     * Only stores the five view references and passes the root and local field count to the
     * superclass. The song field is not set here, so it stays null until something assigns it.
     */
    public CatalogueSongItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvField1
        , TextView tvField2
        , TextView tvField3
        , TextView tvField4
        , TextView tvField5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvField1 = tvField1;
        this.tvField2 = tvField2;
        this.tvField3 = tvField3;
        this.tvField4 = tvField4;
        this.tvField5 = tvField5;
    }



    /**
     * getSong below returns the field as is, so it shows whatever was last stored there, or null.
     * Whether setSong stores it is up to the subclass.
     */
    public abstract void setSong(@Nullable Song song);
    @Nullable
    public Song getSong() { return song;
    }

    @NonNull
    public static CatalogueSongItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CatalogueSongItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the row is returned detached, and the caller
        // must add its root to a container.
        return ViewDataBinding.<CatalogueSongItemBinding2>inflateInternal(inflater, com.cz.hymn.R.layout.list_item_catalogue_song3, null, false, component);
    }

    @NonNull
    public static CatalogueSongItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CatalogueSongItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CatalogueSongItemBinding2>inflateInternal(inflater, com.cz.hymn.R.layout.list_item_catalogue_song3, root, attachToRoot, component);
    }

    public static CatalogueSongItemBinding2 bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CatalogueSongItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from list_item_catalogue_song3.
        return (CatalogueSongItemBinding2)ViewDataBinding.bind(component, view, com.cz.hymn.R.layout.list_item_catalogue_song3);
    }
}
