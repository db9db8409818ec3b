/*
 * Wraps the list_item_favorite_recommended layout, exposing its three TextViews and the Recommend
 * shown in them. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload ends in ViewDataBinding.bind, both keyed by that layout id. DataBindingUtil's default
 * component is filled in wherever the caller gives none. A concrete subclass implements
 * setRecommend, and getRecommend only reads the field that setter fills.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.Recommend;

public abstract class FavoriteRecommendedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  /**
   * Stays null until setRecommend stores a value, so getRecommend may return null.
   */
  @Bindable
  public Recommend recommend;

  public FavoriteRecommendedItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView dateText, TextView timeText) {
    // _localFieldCount is passed through untouched; it sizes the base class's table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.dateText = dateText;
    this.timeText = timeText;
  }

  public abstract void setRecommend(@Nullable Recommend recommend);

  @Nullable
  public Recommend getRecommend() {
    return recommend;
  }

  @NonNull
  public static FavoriteRecommendedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteRecommendedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout params, as in LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_favorite_recommended, root, attachToRoot, component);
  }

  @NonNull
  public static FavoriteRecommendedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteRecommendedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view with no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_favorite_recommended, null, false, component);
  }

  public static FavoriteRecommendedItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteRecommendedItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FavoriteRecommendedItemBinding)bind(component, view, R.layout.list_item_favorite_recommended);
  }
}
