/*
 * Holds typed references to the views of the fragment_add_to_play_list layout (two buttons, a
 * list, a relative layout and two text views) together with a bindable AddToPlayListViewModel. The
 * static inflate methods build the view tree through ViewDataBinding.inflateInternal, and bind
 * wraps a tree that was already inflated; both use the same layout id. Overloads that take no
 * component call DataBindingUtil.getDefaultComponent and then delegate. The concrete subclass
 * decides how setViewModel pushes the model into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.play.AddToPlayListViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentAddToPlayListBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ListView playListView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Read back by getViewModel and written through the abstract setViewModel, which accepts null.
   */
  @Bindable
  public AddToPlayListViewModel mViewModel;

  /**
   * Each view argument goes into the final field of the same name exactly as passed, so callers
   * must supply the views in this parameter order.
   */
  public FragmentAddToPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, ListView playListView, RelativeLayout layout,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.playListView = playListView;
    this.layout = layout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable AddToPlayListViewModel viewModel);

  @Nullable
  public AddToPlayListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddToPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root at once; with a null root, attachToRoot
    // has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddToPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddToPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddToPlayListBinding>inflateInternal(inflater, R.layout.fragment_add_to_play_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAddToPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must place getRoot() into a container itself.
    return ViewDataBinding.<FragmentAddToPlayListBinding>inflateInternal(inflater, R.layout.fragment_add_to_play_list, null, false, component);
  }

  public static FragmentAddToPlayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddToPlayListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_add_to_play_list tree.
    return (FragmentAddToPlayListBinding)bind(component, view, R.layout.fragment_add_to_play_list);
  }
}
