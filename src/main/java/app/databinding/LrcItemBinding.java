/*
 * Binds the lyric list item layout to a single LrcViewModel.LyricItem. No view fields are exposed,
 * so callers reach the layout only through the binding root and the item variable. setItem is
 * abstract and left to a subclass, and getItem returns the mItem field, which stays null until it
 * is set. Inflation and binding use list_item_lrc, with DataBindingUtil's default component when
 * none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.play.LrcViewModel;

public abstract class LrcItemBinding extends ViewDataBinding {
  /**
   * Bindable property backing getItem; it is the only state this class adds.
   */
  @Bindable
  public LrcViewModel.LyricItem mItem;

  /**
   * Only the base arguments are passed, because this layout hands no view references to the
   * binding.
   */
  public LrcItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable LrcViewModel.LyricItem item);

  @Nullable
  public LrcViewModel.LyricItem getItem() {
    return mItem;
  }

  @NonNull
  public static LrcItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LrcItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LrcItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LrcItemBinding>inflateInternal(inflater, R.layout.list_item_lrc, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LrcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LrcItemBinding>inflateInternal(inflater, R.layout.list_item_lrc, null, false, component);
  }

  public static LrcItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view has to come from list_item_lrc, since that is the layout id the base bind call is
   * given.
   */
  @Deprecated
  public static LrcItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LrcItemBinding)bind(component, view, R.layout.list_item_lrc);
  }
}
