/*
 * Typed holder for list_item_music: a cover image, item and actions layouts, title, artist and
 * duration texts, and a bindable Music. Its inflate and bind methods reach ViewDataBinding with
 * that layout ID and cast the result to this type. A subclass implements setMusic to store the
 * item and refresh the views.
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

public abstract class MusicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * Read back by getMusic; changed through the abstract setMusic.
   */
  @Bindable
  public Music music;

  /**
   * Views are assigned in parameter order; the three TextViews share a type, so a subclass passing
   * them in the wrong order would still compile.
   */
  public MusicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, LinearLayout itemLayout, TextView titleText, TextView artistText,
      TextView durationText, LinearLayout actionsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.artistText = artistText;
    this.durationText = durationText;
    this.actionsLayout = actionsLayout;
  }

  @Nullable
  public Music getMusic() {
    return music;
  }

  public abstract void setMusic(@Nullable Music music);

  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the overload that takes a root and an attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_music; root supplies layout params and, when attachToRoot
    // is true, also receives the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_music, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_music, null, false, component);
  }

  public static MusicItemBinding bind(@NonNull View view) {
    // Wraps an existing list_item_music view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from list_item_music.
    return (MusicItemBinding)ViewDataBinding.bind(component, view, R.layout.list_item_music);
  }
}
