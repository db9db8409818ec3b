/*
 * Holds the single IconButton of the list_item_play_list row and the Music entry the row shows.
 * Instances are created or attached through ViewDataBinding for that layout, with
 * DataBindingUtil.getDefaultComponent() unless a component is given. The entry is read through
 * getMusic and set through the abstract setMusic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.IconButton;
import com.cz.hymn.R;
import com.cz.hymn.model.entity.Music;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PlayListItemBinding extends ViewDataBinding {

    @NonNull
    public final IconButton btnMore;
    /**
     * getMusic returns this field as stored; it is null until setMusic runs.
     */
    @Bindable
    public Music music;

    /**
     * btnMore is the only view held here; any other views of the row are not exposed by this type.
     */
    public PlayListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IconButton btnMore2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMore = btnMore2;
    }

    @NonNull
    public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The row joins root only when attachToRoot is true.
        return (PlayListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_play_list, root, attachToRoot, component);
    }

    @NonNull
    public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false inflates the row without attaching it.
        return (PlayListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_play_list, (ViewGroup) null, false, component);
    }

    public static PlayListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was inflated from list_item_play_list.
        return (PlayListItemBinding) ViewDataBinding.bind(component, view, R.layout.list_item_play_list);
    }

    @Nullable
    public Music getMusic() {
        return this.music;
    }

    public abstract void setMusic(@Nullable Music Music);
}
