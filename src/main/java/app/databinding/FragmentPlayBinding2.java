/*
 * Declares the view fields of the fragment_play layout and a bindable PlayViewModel slot for a
 * concrete subclass to fill. Each static inflate or bind method hands the layout resource to
 * ViewDataBinding and casts the result to this type. The overloads without a binding component
 * pass DataBindingUtil's default component. setViewModel is left to the subclass, and getViewModel
 * returns whatever the subclass stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.core.control.IconButton;
import com.cz.hymn.R;
import com.cz.hymn.ui.play.PlayViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract  class FragmentPlayBinding2 extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final LinearLayout layoutControls;
	@NonNull
	public final IconButton btnFavorite;
	@NonNull
	public final Button btnPrevious;
	@NonNull
	public final Button btnPlayPause;
	@NonNull
	public final Button btnNext;
	@NonNull
	public final Button btnStop;
	@NonNull
	public final Button btnRepeat;
	@NonNull
	public final Button btnShuffle;
	@NonNull
	public final Button btnSpeed;
	@NonNull
	public final Button btnAddFavorite;
	@NonNull
	public final Button btnShare;
	@NonNull
	public final Button btnDownload;
	@NonNull
	public final Button btnMore;
	@NonNull
	public final Guideline guideline;
	@NonNull
	public final AppCompatSeekBar seekBar;
	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final TextView tvTitle;
	@NonNull
	public final TextView tvCurrentTime;
	@NonNull
	public final TextView tvDuration;
	@NonNull
	public final TextView tvArtist;
	@NonNull
	public final TextView tvLyrics;
	@NonNull
	public final TextView tvSong;
	@NonNull
	public final ViewPager viewPager;

	/**
	 * Null until a subclass's setViewModel stores a model; getViewModel returns this field as it
	 * stands.
	 */
	@androidx.databinding.Bindable
	 public com.cz.hymn.ui.play.PlayViewModel viewModel;
	/**
	 * localFieldCount goes to ViewDataBinding as the number of observable fields to track; each
	 * view argument is stored in the field of the same name.
	 */
	public FragmentPlayBinding2(Object bindingComponent, View root_view, int localFieldCount
		, ConstraintLayout rootLayout
		, LinearLayout layoutControls
		, IconButton btnFavorite
		, Button btnPrevious
		, Button btnPlayPause
		, Button btnNext
		, Button btnStop
		, Button btnRepeat
		, Button btnShuffle
		, Button btnSpeed
		, Button btnAddFavorite
		, Button btnShare
		, Button btnDownload
		, Button btnMore
		, Guideline guideline
		, AppCompatSeekBar seekBar
		, TabLayout tabLayout
		, Toolbar toolbar
		, TextView tvTitle
		, TextView tvCurrentTime
		, TextView tvDuration
		, TextView tvArtist
		, TextView tvLyrics
		, TextView tvSong
		, ViewPager viewPager
	) {
		super(bindingComponent, root_view, localFieldCount);
		this.rootLayout = rootLayout;
		this.layoutControls = layoutControls;
		this.btnFavorite = btnFavorite;
		this.btnPrevious = btnPrevious;
		this.btnPlayPause = btnPlayPause;
		this.btnNext = btnNext;
		this.btnStop = btnStop;
		this.btnRepeat = btnRepeat;
		this.btnShuffle = btnShuffle;
		this.btnSpeed = btnSpeed;
		this.btnAddFavorite = btnAddFavorite;
		this.btnShare = btnShare;
		this.btnDownload = btnDownload;
		this.btnMore = btnMore;
		this.guideline = guideline;
		this.seekBar = seekBar;
		this.tabLayout = tabLayout;
		this.toolbar = toolbar;
		this.tvTitle = tvTitle;
		this.tvCurrentTime = tvCurrentTime;
		this.tvDuration = tvDuration;
		this.tvArtist = tvArtist;
		this.tvLyrics = tvLyrics;
		this.tvSong = tvSong;
		this.viewPager = viewPager;
	}
	/**
	 * Abstract, so how a new model reaches the views is decided by the concrete binding for this
	 * layout.
	 */
	public abstract void setViewModel(@Nullable com.cz.hymn.ui.play.PlayViewModel ViewModel);
	@Nullable
	public com.cz.hymn.ui.play.PlayViewModel getViewModel() {
		return viewModel;
	}
	@NonNull
	public static FragmentPlayBinding2 inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the returned root is not attached to any view group.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static FragmentPlayBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// With a null parent and attachToRoot false, LayoutInflater does not apply the root's
		// layout parameters from a parent.
		return (FragmentPlayBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_play, null, false, bindingComponent);
	}
	@NonNull
	public static FragmentPlayBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// With attachToRoot true, the inflated root is added to root; with false, root only
		// supplies layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated

	@NonNull
	public static FragmentPlayBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The cast holds only if the binding made for fragment_play is a subclass of this class.
		return (FragmentPlayBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_play, root, attachToRoot, bindingComponent);
	}

	public static FragmentPlayBinding2 bind(@NonNull View root_view) {
		// Wraps views that already exist; root_view must be the root of an inflated fragment_play
		// layout.
		return bind(root_view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static FragmentPlayBinding2 bind(@NonNull View root_view, @Nullable Object bindingComponent){
		// The layout id tells ViewDataBinding which binding class to build for the given root.
		return (FragmentPlayBinding2) ViewDataBinding.bind(bindingComponent, root_view, R.layout.fragment_play);
	}
}
