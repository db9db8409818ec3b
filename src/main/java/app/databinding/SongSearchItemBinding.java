/*
 * Wraps the list_item_song_search layout, giving one ImageView and five TextViews plus the Song
 * shown in the row. The inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads end in ViewDataBinding.bind, each with this layout's id. When no component is given,
 * DataBindingUtil's default is used. setSong is implemented by a concrete subclass, and getSong
 * just reads the field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.Song;

public abstract class SongSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView albumText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView indexText;

  @Bindable
  public Song song;

  /**
   * Five TextView arguments arrive by position, so swapping any two still compiles yet binds the
   * wrong text view to each name.
   */
  public SongSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView titleText, TextView artistText, TextView albumText,
      TextView durationText, TextView indexText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.artistText = artistText;
    this.albumText = albumText;
    this.durationText = durationText;
    this.indexText = indexText;
  }

  public abstract void setSong(@Nullable Song song);

  @Nullable
  public Song getSong() {
    return song;
  }

  @NonNull
  public static SongSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_song_search, root, attachToRoot, component);
  }

  @NonNull
  public static SongSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach: the row comes back detached, with no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_song_search, null, false, component);
  }

  public static SongSearchItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SongSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view using the list_item_song_search layout id, then narrows the result to
    // this type.
    return (SongSearchItemBinding)bind(component, view, R.layout.list_item_song_search);
  }
}
