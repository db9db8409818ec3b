/*
 * Abstract binding for the list_item_music_my row: it keeps an image, the row's LinearLayout, and
 * name and singer text views, plus a bindable Music. Factories inflate that layout or bind to a
 * view already built from it. A concrete subclass implements setMusic, and getMusic returns the
 * stored reference, which is null until one is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.Music;

public abstract class MyMusicItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView singerView;

    @Bindable
    public Music music;

    /**
     * Views arrive positionally from the concrete subclass. nameView and singerView share a type,
     * so swapping them would still compile.
     */
    public MyMusicItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, LinearLayout itemLayout, TextView nameView
        , TextView singerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.itemLayout = itemLayout;
        this.nameView = nameView;
        this.singerView = singerView;
    }

    public abstract void setMusic(@Nullable Music music);
    @Nullable
    public Music getMusic() {
        return music;
    }

    @Deprecated
    @NonNull
    public static MyMusicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both deprecated overloads take an explicit component, while the other overloads pass
        // DataBindingUtil's default instead.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_music_my, root, attachToRoot, component);
    }

    @NonNull
    public static MyMusicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the row is returned
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyMusicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent; the caller adds the view where it is needed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_music_my, null, false, component);
    }

    public static MyMusicItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyMusicItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from list_item_music_my.
        return (MyMusicItemBinding)bind(component, view, R.layout.list_item_music_my);
    }
}
