/*
 * Typed holder for the fragment_song_home layout: toolbar, navigation and menu buttons, content
 * frame, cover image, progress bar, time and title texts, tab layout and view pager. It carries
 * two bindable view models, a PlayViewModel and a SongHomeViewModel, each with its own getter and
 * abstract setter for a subclass to implement. Static inflate and bind methods reach
 * ViewDataBinding with the fragment_song_home ID and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.hymn.R;
import com.cz.hymn.ui.play.PlayViewModel;
import com.cz.hymn.ui.song.SongHomeViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class SongHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The first of two separate variables; getPlayViewModel and setPlayViewModel handle only this
   * one.
   */
  @Bindable
  public PlayViewModel playViewModel;

  /**
   * The second variable, handled only by getSongHomeViewModel and setSongHomeViewModel.
   */
  @Bindable
  public SongHomeViewModel songHomeViewModel;

  /**
   * Views are assigned in parameter order; the pairs of ImageButtons, Buttons and TextViews share
   * types, so swapping within a pair would still compile.
   */
  public SongHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, Button previousButton, Button nextButton, ImageButton menuButton,
      FrameLayout contentLayout, ImageView coverImage, ConstraintLayout rootLayout,
      ProgressBar progressBar, TabLayout tabLayout, Toolbar toolbar, TextView titleText,
      TextView timeText, ViewPager viewPager) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.menuButton = menuButton;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.timeText = timeText;
    this.viewPager = viewPager;
  }

  @Nullable
  public PlayViewModel getPlayViewModel() {
    // Returns the last stored play model, or null before one is set.
    return playViewModel;
  }

  /**
   * Implemented by a subclass; it is independent of setSongHomeViewModel, so each model must be
   * supplied through its own setter.
   */
  public abstract void setPlayViewModel(@Nullable PlayViewModel playViewModel);

  @Nullable
  public SongHomeViewModel getSongHomeViewModel() {
    // Returns the last stored song-home model, or null before one is set.
    return songHomeViewModel;
  }

  public abstract void setSongHomeViewModel(@Nullable SongHomeViewModel songHomeViewModel);

  @NonNull
  public static SongHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SongHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the overload that takes a root and an attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SongHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_song_home; root supplies layout params and, when
    // attachToRoot is true, also receives the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_song_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SongHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_song_home, null, false, component);
  }

  public static SongHomeFragmentBinding bind(@NonNull View view) {
    // Wraps an existing fragment_song_home view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SongHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_song_home.
    return (SongHomeFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_song_home);
  }
}
