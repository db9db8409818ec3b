/*
 * Gives typed access to a recycler row made of an action button, an icon and a title. It declares
 * no bindable variable, so callers set the views directly through these fields. Rows come from the
 * inflate overloads for recycler_song_list_item, usually with a parent and attachToRoot false
 * inside an adapter. Existing views are wrapped through bind. Overloads without a component pass
 * DataBindingUtil's default component to the ones that take it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SongListItemBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Stores the three views in the order they are passed; the local field count goes straight to
   * ViewDataBinding.
   */
  public SongListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static SongListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inside a RecyclerView adapter the parent should be passed with attachToRoot false; the
   * RecyclerView adds the row itself.
   */
  @NonNull
  public static SongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SongListItemBinding>inflateInternal(inflater, com.cz.hymn.R.layout.recycler_song_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates without parent or attachment, so the row root gets no container layout parameters.
   */
  @NonNull
  @Deprecated
  public static SongListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SongListItemBinding>inflateInternal(inflater, com.cz.hymn.R.layout.recycler_song_list_item, null, false, component);
  }

  public static SongListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from recycler_song_list_item, whose layout id is passed to the base bind
   * call.
   */
  @Deprecated
  public static SongListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SongListItemBinding)bind(component, view, com.cz.hymn.R.layout.recycler_song_list_item);
  }
}
