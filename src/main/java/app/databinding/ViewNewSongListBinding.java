/*
 * Declares the holder for the view_new_song_list layout: a CheckBox and an EditText, with no
 * bindable variables and so no setters. Callers read the typed view fields directly after
 * inflating. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.view_new_song_list, and every bind overload ends in ViewDataBinding.bind with that id,
 * returning the subclass the component supplies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public abstract class ViewNewSongListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox privateCheckBox;

  @NonNull
  public final EditText nameEditText;

  /**
   * ViewNewSongListBindingImpl passes slot 2 (chkPrivate) as privateCheckBox and slot 1 (edtName)
   * as nameEditText.
   */
  public ViewNewSongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox privateCheckBox, EditText nameEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privateCheckBox = privateCheckBox;
    this.nameEditText = nameEditText;
  }

  /**
   * Inflates without a parent and with attachToRoot false, using the default binding component.
   */
  @NonNull
  public static ViewNewSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the default component and delegates to the four-argument overload.
   */
  @NonNull
  public static ViewNewSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNewSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNewSongListBinding>inflateInternal(inflater, R.layout.view_new_song_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewNewSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewNewSongListBinding>inflateInternal(inflater, R.layout.view_new_song_list, null, false, component);
  }

  /**
   * Uses the default component. The overload below casts the base result, so a view of a different
   * layout type throws ClassCastException.
   */
  public static ViewNewSongListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNewSongListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewNewSongListBinding)bind(component, view, R.layout.view_new_song_list);
  }
}
