/*
 * Declares the typed handle for the fragment_chose_songs layout. It has one final field per named
 * view and a bindable view model slot whose setter a concrete subclass supplies. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_chose_songs. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The result is cast to this type, so the layout must
 * resolve to a subclass of it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.IconButton;
import com.cz.hymn.R;
import com.cz.hymn.ui.song.ChoseSongsViewModel;

/**
 * The view fields are assigned once in the constructor and never change, so they stay valid for
 * the binding's whole life.
 */
public abstract class ChoseSongsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button addToPlaylistButton;

  @NonNull
  public final Button addToSongListButton;

  @NonNull
  public final IconButton backButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds whatever a subclass's setViewModel stores; getViewModel returns it, and it stays null
   * until a subclass sets it.
   */
  @Bindable
  public ChoseSongsViewModel viewModel;

  public ChoseSongsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, Button addToPlaylistButton, Button addToSongListButton,
      IconButton backButton, Button deleteButton, Button rightButton, ListView listView,
      RelativeLayout topLayout, TextView tvTitle) {
    // The base class receives the component, the root and the count of observed local fields
    // before the nine views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.addToPlaylistButton = addToPlaylistButton;
    this.addToSongListButton = addToSongListButton;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.rightButton = rightButton;
    this.listView = listView;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the concrete binding decides whether a new view model marks the binding
   * dirty.
   */
  public abstract void setViewModel(@Nullable ChoseSongsViewModel viewModel);

  @Nullable
  public ChoseSongsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ChoseSongsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChoseSongsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes root and attachToRoot through to LayoutInflater, so with attachToRoot true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChoseSongsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The cast assumes the layout inflates to a subclass of this type; another layout id would
    // fail here with a ClassCastException.
    return ((ChoseSongsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chose_songs, root, attachToRoot, _bindingComponent));
  }

  @Deprecated
  @NonNull
  public static ChoseSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Behaves like the four-argument form with a null parent and no attaching.
    return ((ChoseSongsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chose_songs, null, false, _bindingComponent));
  }

  public static ChoseSongsBinding bind(@NonNull View view) {
    // Expects view to be the root of an already inflated fragment_chose_songs layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChoseSongsBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (ChoseSongsBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_chose_songs);
  }
}
