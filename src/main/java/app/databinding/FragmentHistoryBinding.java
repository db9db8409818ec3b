/*
 * Ties the fragment_history layout to a HistoryViewModel through AndroidX data binding. Each
 * static bind or inflate overload ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal
 * with R.layout.fragment_history, and fills in DataBindingUtil's default component when the caller
 * passes none. The class is abstract, so what comes back is a concrete subclass that implements
 * setViewModel. The six view fields are fixed once by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.history.HistoryViewModel;

public abstract class FragmentHistoryBinding extends ViewDataBinding {

	@NonNull
	public final ImageButton imageButton;
	@NonNull
	public final Button button;
	@NonNull
	public final RelativeLayout relativeLayout;
	@NonNull
	public final ListView listView;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final TextView textView;

	@Bindable
	public HistoryViewModel viewModel;

	public FragmentHistoryBinding(Object bindingComponent, View root, int localFieldCount, ImageButton imageButton, Button button, RelativeLayout relativeLayout, ListView listView, Toolbar toolbar, TextView textView) {
		super(bindingComponent, root, localFieldCount);
		this.imageButton = imageButton;
		this.button = button;
		this.relativeLayout = relativeLayout;
		this.listView = listView;
		this.toolbar = toolbar;
		this.textView = textView;
	}

	/**
	 * Reads the default component at each call and hands off to the deprecated two-argument form,
	 * so a component installed later with DataBindingUtil.setDefaultComponent applies to later
	 * binds.
	 */
	public static FragmentHistoryBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object obj) {
		// The layout id passed here decides which binding class is created for the view, so the
		// cast only succeeds for a view hierarchy inflated from fragment_history.
		return (FragmentHistoryBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_history);
	}

	@NonNull
	public static FragmentHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
		return (FragmentHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_history, viewGroup, attachToParent, obj);
	}

	@Deprecated
	@NonNull
	public static FragmentHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
		return (FragmentHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_history, null, false, obj);
	}

	/**
	 * Returns the public field as is; it stays null until something assigns it.
	 */
	@Nullable
	public HistoryViewModel getViewModel() {
		return viewModel;
	}

	public abstract void setViewModel(@Nullable HistoryViewModel historyViewModel);
}
