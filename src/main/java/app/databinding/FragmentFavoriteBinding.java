/*
 * Declares the typed view holder for the fragment_favorite layout: seven non-null view references
 * plus a bindable FavoriteViewModel slot, all filled by a concrete subclass through the
 * constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_favorite, and every bind overload ends in ViewDataBinding.bind with the same
 * layout id. Callers receive whichever subclass the binding component produces. Storing the model
 * and scheduling a view refresh is left to that subclass's setViewModel, while getViewModel only
 * reads the field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.hymn.R;
import com.cz.hymn.ui.favorite.FavoriteViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel; it is null
   * until a model is set.
   */
  @Bindable
  public FavoriteViewModel mViewModel;

  /**
   * Receives views already located in the inflated tree and keeps them in final fields. The first
   * three arguments pass through unchanged to ViewDataBinding.
   */
  public FragmentFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, RelativeLayout container, ProgressBar progressBar,
      TabLayout tabLayout, Toolbar toolbar, TextView titleText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.container = container;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses decide whether setting the model also marks the binding dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable FavoriteViewModel viewModel);

  @Nullable
  public FavoriteViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and no parent: it goes through the two-argument overload, which
   * inflates with a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument overload, using the default binding component.
   */
  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoriteBinding>inflateInternal(inflater, R.layout.fragment_favorite, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoriteBinding>inflateInternal(inflater, R.layout.fragment_favorite, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from this layout. The cast in the overload below
   * throws ClassCastException if the base method returns a binding of another type.
   */
  public static FragmentFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavoriteBinding)bind(component, view, R.layout.fragment_favorite);
  }
}
