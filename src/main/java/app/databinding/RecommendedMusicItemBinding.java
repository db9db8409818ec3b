/*
 * Abstract binding for the list_item_music_recommended row. It holds an icon image inside its own
 * layout, name, singer and type text views, a root layout and a bindable Music. Static inflate and
 * bind methods build or attach an instance; the overloads without a component argument use
 * DataBindingUtil's default and forward to the overloads that name the layout. How the music
 * reaches the views is left to the subclass behind setMusic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.model.entity.Music;

public abstract class RecommendedMusicItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView imgIcon;
    @NonNull
    public final android.widget.LinearLayout layoutIcon;
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvSinger;
    @NonNull
    public final android.widget.TextView tvType;
    // variables
    @androidx.databinding.Bindable
    public Music music;

    /**
     * The parameter order differs from the field order: layoutRoot comes last, after tvType.
     * Callers must pass views in this parameter order, not the order of the field list.
     */
    public RecommendedMusicItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgIcon
        , android.widget.LinearLayout layoutIcon
        , android.widget.TextView tvName
        , android.widget.TextView tvSinger
        , android.widget.TextView tvType
        , LinearLayout layoutRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgIcon = imgIcon;
        this.layoutIcon = layoutIcon;
        this.tvName = tvName;
        this.tvSinger = tvSinger;
        this.tvType = tvType;
        this.layoutRoot = layoutRoot;
    }



    /**
     * getMusic returns the field as is, which is null until something assigns it. Whether setMusic
     * does so is up to the subclass.
     */
    public abstract void setMusic(@Nullable Music music);
    @Nullable
    public Music getMusic() { return music;
    }

    @NonNull
    public static RecommendedMusicItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecommendedMusicItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the row's root has no container to resolve its layout_ attributes
        // against until it is added.
        return ViewDataBinding.<RecommendedMusicItemBinding>inflateInternal(inflater, com.cz.hymn.R.layout.list_item_music_recommended, null, false, component);
    }

    @NonNull
    public static RecommendedMusicItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecommendedMusicItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the list as root with attachToRoot false keeps the row's layout_ attributes and
        // leaves the attach to the list.
        return ViewDataBinding.<RecommendedMusicItemBinding>inflateInternal(inflater, com.cz.hymn.R.layout.list_item_music_recommended, root, attachToRoot, component);
    }

    public static RecommendedMusicItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecommendedMusicItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from list_item_music_recommended for the cast to hold.
        return (RecommendedMusicItemBinding)ViewDataBinding.bind(component, view, com.cz.hymn.R.layout.list_item_music_recommended);
    }
}
