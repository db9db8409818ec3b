/*
 * Exposes the ten views of the fragment_same layout and carries a SameViewModel for it via
 * AndroidX data binding. Callers obtain instances through the static bind and inflate overloads,
 * each of which ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.fragment_same. The object returned is a concrete subclass that supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.cz.hymn.ui.same.SameViewModel;

public abstract class FragmentSameBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout linearLayout;
	@NonNull
	public final ImageButton imageButton;
	@NonNull
	public final Button firstButton;
	@NonNull
	public final Button secondButton;
	@NonNull
	public final RelativeLayout firstRelativeLayout;
	@NonNull
	public final ListView listView;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final RelativeLayout secondRelativeLayout;
	@NonNull
	public final TextView firstTextView;
	@NonNull
	public final TextView secondTextView;

	@Bindable
	public SameViewModel viewModel;

	/**
	 * Three pairs of parameters share a type (the Buttons, the RelativeLayouts and the TextViews).
	 * Swapping firstButton with secondButton, or either other pair, still compiles but leaves each
	 * field naming the other view, so arguments must follow the parameter list exactly.
	 */
	public FragmentSameBinding(Object obj, View view, int i, LinearLayout linearLayout, ImageButton imageButton, Button firstButton, Button secondButton, RelativeLayout firstRelativeLayout, ListView listView, Toolbar toolbar, RelativeLayout secondRelativeLayout, TextView firstTextView, TextView secondTextView) {
		super(obj, view, i);
		this.linearLayout = linearLayout;
		this.imageButton = imageButton;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.firstRelativeLayout = firstRelativeLayout;
		this.listView = listView;
		this.toolbar = toolbar;
		this.secondRelativeLayout = secondRelativeLayout;
		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
	}

	public static FragmentSameBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentSameBinding bind(@NonNull View view, @Nullable Object obj) {
		// The explicit component may be null; it is passed straight to ViewDataBinding.bind, and
		// the cast holds only for a view inflated from fragment_same.
		return (FragmentSameBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_same);
	}

	@NonNull
	public static FragmentSameBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentSameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// With attachToParent true the root is added to viewGroup. With false, viewGroup, if not
		// null, only supplies the root's layout parameters, following LayoutInflater.
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentSameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
		return (FragmentSameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_same, viewGroup, attachToParent, obj);
	}

	@Deprecated
	@NonNull
	public static FragmentSameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
		return (FragmentSameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_same, null, false, obj);
	}

	@Nullable
	public SameViewModel getViewModel() {
		return viewModel;
	}

	public abstract void setViewModel(@Nullable SameViewModel sameViewModel);
}
