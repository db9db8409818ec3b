/*
 * Declares the views of the fragment_transfer layout, a back button, title, toolbar, tabs and a
 * pager, plus a bindable TransferViewModel. Static inflate and bind methods pass that layout id to
 * ViewDataBinding and cast the result. Methods without a binding component use DataBindingUtil's
 * default. A concrete subclass supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.hymn.R;
import com.cz.hymn.ui.transfer.TransferViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract  class FragmentTransferBinding extends ViewDataBinding {

	@NonNull
	public final ImageButton btnBack;
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final TextView tvTitle;
	@NonNull
	public final ViewPager viewPager;

	/**
	 * Stays null until a subclass stores a model; getViewModel returns it directly.
	 */
	@androidx.databinding.Bindable
	 public TransferViewModel viewModel;
	/**
	 * localFieldCount tells ViewDataBinding how many observable fields to watch; the six views are
	 * stored as given.
	 */
	public FragmentTransferBinding(Object bindingComponent, View root_view, int localFieldCount
		, ImageButton btnBack
		, RelativeLayout rootLayout
		, TabLayout tabLayout
		, Toolbar toolbar
		, TextView tvTitle
		, ViewPager viewPager
	) {
		super(bindingComponent, root_view, localFieldCount);
		this.btnBack = btnBack;
		this.rootLayout = rootLayout;
		this.tabLayout = tabLayout;
		this.toolbar = toolbar;
		this.tvTitle = tvTitle;
		this.viewPager = viewPager;
	}
	public abstract void setViewModel(@Nullable TransferViewModel ViewModel);
	@Nullable
	public TransferViewModel getViewModel() {
		return viewModel;
	}
	@NonNull
	public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the default component and no parent, so the new root is left detached.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// With a null parent, the root's layout parameters from a parent are not applied.
		return (FragmentTransferBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer, null, false, bindingComponent);
	}
	@NonNull
	public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated

	@NonNull
	public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// When attachToRoot is true, the root view is added to root before being returned.
		return (FragmentTransferBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer, root, attachToRoot, bindingComponent);
	}

	public static FragmentTransferBinding bind(@NonNull View root_view) {
		return bind(root_view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static FragmentTransferBinding bind(@NonNull View root_view, @Nullable Object bindingComponent){
		// root_view must be the root of an inflated fragment_transfer layout for the cast to hold.
		return (FragmentTransferBinding) ViewDataBinding.bind(bindingComponent, root_view, R.layout.fragment_transfer);
	}
}
