/*
 * Binding for the list_item_music_record layout: three TextViews and a bindable Music slot. Static
 * factories inflate or attach R.layout.list_item_music_record through ViewDataBinding. The view
 * fields are fixed at construction. The Music value is read through getMusic and written only
 * through the abstract setMusic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.Music;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ListItemMusicRecordBinding extends ViewDataBinding {
  @Bindable
  public Music music;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * The three TextViews share a type, so the order textView1, textView2, textView3 must match what
   * the caller passes.
   */
  public ListItemMusicRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Left abstract. A concrete subclass decides how storing the value updates the three text views.
   */
  public abstract void setMusic(@Nullable Music music);

  @Nullable
  public Music getMusic() {
    // Returns the stored Music, or null before any setMusic.
    return music;
  }

  @NonNull
  public static ListItemMusicRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the (inflater, component) overload, which inflates with no parent and no
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMusicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives layout params; the view joins root only when attachToRoot is true.
    return (ListItemMusicRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_music_record, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMusicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component, same layout path as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemMusicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and false for attach.
    return (ListItemMusicRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_music_record, null, false, component);
  }

  public static ListItemMusicRecordBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMusicRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. It must be a list_item_music_record root for the cast to
    // succeed.
    return (ListItemMusicRecordBinding) ViewDataBinding.bind(component, view, R.layout.list_item_music_record);
  }
}
