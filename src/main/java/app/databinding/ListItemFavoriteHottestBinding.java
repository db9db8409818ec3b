/*
 * Declares the holder for one list_item_favorite_hottest row: two text views plus a bindable
 * Hottest. ListItemFavoriteHottestBindingImpl implements setHottest so that a new value marks the
 * binding dirty and the row texts get redrawn from it. Rows are created through the inflate
 * overloads, which end in ViewDataBinding.inflateInternal, or wrapped with bind, which ends in
 * ViewDataBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.Hottest;

public abstract class ListItemFavoriteHottestBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView nameText;

  /**
   * Stays null until setHottest runs. While it is null, the implementation writes null to both
   * text views.
   */
  @Bindable
  public Hottest mHottest;

  /**
   * bookNameText and nameText come from binding slots 2 and 1 respectively, as passed by the
   * implementation.
   */
  public ListItemFavoriteHottestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bookNameText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookNameText = bookNameText;
    this.nameText = nameText;
  }

  /**
   * In the implementation, this stores the value, sets dirty bit 0x1, notifies property id 1 and
   * requests a rebind.
   */
  public abstract void setHottest(@Nullable Hottest hottest);

  @Nullable
  public Hottest getHottest() {
    return mHottest;
  }

  /**
   * No parent: it inflates with a null root and attachToRoot false through the two-argument
   * overload.
   */
  @NonNull
  public static ListItemFavoriteHottestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemFavoriteHottestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFavoriteHottestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFavoriteHottestBinding>inflateInternal(inflater, R.layout.list_item_favorite_hottest, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemFavoriteHottestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemFavoriteHottestBinding>inflateInternal(inflater, R.layout.list_item_favorite_hottest, null, false, component);
  }

  /**
   * The cast below throws ClassCastException when the base method returns a binding for a
   * different layout.
   */
  public static ListItemFavoriteHottestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemFavoriteHottestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemFavoriteHottestBinding)bind(component, view, R.layout.list_item_favorite_hottest);
  }
}
