/*
 * Holds the check box and two text views of a music selection row, together with the Music item
 * they show. Every static bind and inflate method resolves to R.layout.list_item_music_chose
 * through ViewDataBinding. The object returned is a concrete subclass, which implements setMusic
 * and decides how the item reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.Music;

public abstract class ListItemMusicChoseBinding extends ViewDataBinding {

    /**
     * Read back by getMusic; the subclass's setMusic writes it.
     */
    @Bindable
    public Music music;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * The three views are final and set once here, so they stay valid for the binding's lifetime.
     */
    public ListItemMusicChoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Uses the default component; the view must be a root inflated from list_item_music_chose for
     * the cast to succeed.
     */
    public static ListItemMusicChoseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component variant that the one-argument bind delegates to.
     */
    @Deprecated
    public static ListItemMusicChoseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemMusicChoseBinding)ViewDataBinding.bind(component, view, R.layout.list_item_music_chose);
    }

    /**
     * Inflates with no parent and without attaching, by way of the component overload.
     */
    @NonNull
    public static ListItemMusicChoseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root supplies layout parameters, and attachToRoot decides whether the row is also added
     * to it.
     */
    @NonNull
    public static ListItemMusicChoseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends in this ViewDataBinding.inflateInternal call.
     */
    @Deprecated
    @NonNull
    public static ListItemMusicChoseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemMusicChoseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_music_chose, root, attachToRoot, component);
    }

    /**
     * Null parent and attachToRoot false: the caller attaches the returned row itself.
     */
    @Deprecated
    @NonNull
    public static ListItemMusicChoseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ListItemMusicChoseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_music_chose, null, false, component);
    }

    public abstract void setMusic(@Nullable Music music);

    /**
     * Returns the item last stored, or null before any assignment.
     */
    @Nullable
    public Music getMusic() {
        return music;
    }
}
