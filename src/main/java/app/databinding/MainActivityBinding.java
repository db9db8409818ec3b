/*
 * Holds direct references to twelve views of the activity_main layout, among them a DrawerLayout,
 * four FrameLayouts, four RelativeLayouts and a Button, plus the MainViewModel bound to the
 * layout. The static inflate methods end in ViewDataBinding.inflateInternal and the bind methods
 * end in ViewDataBinding.bind, both with R.layout.activity_main. Overloads without a component
 * argument supply DataBindingUtil's default one. setViewModel is left to a concrete subclass, and
 * getViewModel returns whatever that subclass last stored, or null before the first call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cz.hymn.R;
import com.cz.hymn.ui.main.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button menuButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout navLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout playerFrame;

  @NonNull
  public final RelativeLayout miniPlayerLayout;

  @NonNull
  public final RelativeLayout panelLayout;

  @Bindable
  public MainViewModel viewModel;

  /**
   * The view arguments are stored in the order received, so callers must pass them in exactly this
   * parameter order. Swapping any two of the four FrameLayouts or the four RelativeLayouts would
   * still compile but wire names to the wrong views.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button menuButton, ConstraintLayout contentLayout, FrameLayout contentFrame,
      RelativeLayout navLayout, DrawerLayout drawerLayout, FrameLayout mainFrame,
      RelativeLayout bottomBar, FrameLayout overlayFrame, View divider, FrameLayout playerFrame,
      RelativeLayout miniPlayerLayout, RelativeLayout panelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuButton = menuButton;
    this.contentLayout = contentLayout;
    this.contentFrame = contentFrame;
    this.navLayout = navLayout;
    this.drawerLayout = drawerLayout;
    this.mainFrame = mainFrame;
    this.bottomBar = bottomBar;
    this.overlayFrame = overlayFrame;
    this.divider = divider;
    this.playerFrame = playerFrame;
    this.miniPlayerLayout = miniPlayerLayout;
    this.panelLayout = panelLayout;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true; otherwise root just lends
    // layout params and the returned binding's root view has no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated standalone, without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for activity_main's layout id, and the result is cast to
    // this type.
    return (MainActivityBinding)bind(component, view, R.layout.activity_main);
  }
}
