/*
 * Binds the fragment_web layout to a WebViewModel with AndroidX data binding, keeping references
 * to a WebView, a ConstraintLayout, a RelativeLayout, a TextView and two ImageButtons. The static
 * bind and inflate overloads all resolve to ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.fragment_web. The abstract setViewModel is left to
 * the concrete subclass those calls return.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.dialogs.WebViewModel;

public abstract class FragmentWebBinding extends ViewDataBinding {

	@NonNull
	public final ImageButton btnCopy;
	@NonNull
	public final ImageButton menu;
	@NonNull
	public final RelativeLayout progress;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final TextView tvType;
	@NonNull
	public final WebView web;

	@Bindable
	public WebViewModel viewModel;

	/**
	 * Parameter names differ from the fields: btn_copy is stored as btnCopy, root_ as rootLayout
	 * and tv_type as tvType. root_ is kept separately from root, which goes only to the
	 * superclass. btn_copy and menu are both ImageButtons, so swapping them still compiles.
	 */
	public FragmentWebBinding(Object bindingComponent, View root, int localFieldCount, ImageButton btn_copy, ImageButton menu, RelativeLayout progress, ConstraintLayout root_, TextView tv_type, WebView web) {
		super(bindingComponent, root, localFieldCount);
		btnCopy = btn_copy;
		this.menu = menu;
		this.progress = progress;
		rootLayout = root_;
		tvType = tv_type;
		this.web = web;
	}

	public static FragmentWebBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentWebBinding bind(@NonNull View view, @Nullable Object obj) {
		return (FragmentWebBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_web);
	}

	@NonNull
	public static FragmentWebBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
		return (FragmentWebBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_web, viewGroup, attachToParent, obj);
	}

	@Deprecated
	@NonNull
	public static FragmentWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
		// Inflates with a null parent and without attaching, so the root's layout parameters from
		// fragment_web are not applied and the caller must attach the root itself.
		return (FragmentWebBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_web, null, false, obj);
	}

	@Nullable
	public WebViewModel getViewModel() {
		return viewModel;
	}

	public abstract void setViewModel(@Nullable WebViewModel webViewModel);
}
