/*
 * Declares the binding for the fragment_download layout. It keeps one final reference per view of
 * that layout, a bindable DownloadViewModel that getViewModel reads, and static factories that
 * build an instance. Every inflate overload leads into ViewDataBinding.inflateInternal with that
 * layout, and both bind overloads lead into ViewDataBinding.bind. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A subclass must supply setViewModel, which
 * is where storing the view model and any rebinding happen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cz.core.control.ClearEditText;
import com.cz.hymn.ui.download.DownloadViewModel;

public abstract class FragmentDownloadBinding extends ViewDataBinding {

	@NonNull
	public final Button btnAll;

	@NonNull
	public final ImageButton btnBack;

	@NonNull
	public final Button btnDelete;

	@NonNull
	public final ClearEditText etSearch;

	@NonNull
	public final LinearLayout layoutBottom;

	@NonNull
	public final RelativeLayout layoutEmpty;

	@NonNull
	public final LinearLayout layoutHeader;

	@NonNull
	public final ConstraintLayout layoutRoot;

	@NonNull
	public final ListView listBooks;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final TextView tvCount;

	@NonNull
	public final TextView tvEmpty;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final Toolbar toolbar;

	@Bindable
	public DownloadViewModel viewModel;

	public abstract void setViewModel(@Nullable DownloadViewModel downloadViewModel);

	/**
	 * The first three arguments go straight to ViewDataBinding, where localFieldCount sets how
	 * many observable fields the binding can track. The view arguments come in a different order
	 * from the field declarations, so each one is matched by name in the assignments below.
	 */
	public FragmentDownloadBinding(final Object component, final View view, final int localFieldCount,
			final LinearLayout layoutHeader,
			final ImageButton btnBack,
			final Button btnAll,
			final Button btnDelete, final RelativeLayout layoutEmpty,
			final ListView listBooks,
			final ProgressBar progressBar,
			final LinearLayout layoutBottom,
			final ConstraintLayout layoutRoot,
			final Toolbar toolbar,
			final ClearEditText etSearch,
			final TextView tvTitle,
			final TextView tvCount,
			final TextView tvEmpty) {
		super(component, view, localFieldCount);
		this.layoutHeader=layoutHeader;
		this.btnBack=btnBack;
		this.btnAll=btnAll;
		this.btnDelete=btnDelete;
		this.layoutEmpty=layoutEmpty;
		this.listBooks=listBooks;
		this.progressBar=progressBar;
		this.layoutBottom=layoutBottom;
		this.layoutRoot=layoutRoot;
		this.toolbar=toolbar;
		this.etSearch=etSearch;
		this.tvTitle=tvTitle;
		this.tvCount=tvCount;
		this.tvEmpty=tvEmpty;
	}

	@Nullable
	public DownloadViewModel getViewModel() {
		return this.viewModel;
	}

	@NonNull
	public static FragmentDownloadBinding inflate(@NonNull final LayoutInflater layoutInflater) {
		// Same as inflating with no parent, using the default binding component.
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentDownloadBinding inflate(@NonNull final LayoutInflater layoutInflater,
			@Nullable final ViewGroup viewGroup,
			final boolean attachToParent) {
		// With attachToParent true the new root is added to viewGroup at once; with false,
		// viewGroup only supplies layout parameters, as with LayoutInflater.inflate.
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentDownloadBinding inflate(@NonNull final LayoutInflater layoutInflater,
			@Nullable final ViewGroup viewGroup,
			final boolean attachToParent, @Nullable final Object component) {
		return (FragmentDownloadBinding) ViewDataBinding.inflateInternal(layoutInflater, com.cz.hymn.R.layout.fragment_download, viewGroup, attachToParent, component);
	}

	@Deprecated
	@NonNull
	public static FragmentDownloadBinding inflate(@NonNull final LayoutInflater layoutInflater,
			@Nullable final Object component) {
		// A null parent with attach false means the root gets no layout parameters from a parent.
		return (FragmentDownloadBinding) ViewDataBinding.inflateInternal(layoutInflater, com.cz.hymn.R.layout.fragment_download, (ViewGroup) null,
				false, component);
	}

	/**
	 * Binds a view tree that was already inflated from fragment_download instead of inflating a
	 * new one.
	 */
	public static FragmentDownloadBinding bind(@NonNull final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentDownloadBinding bind(@NonNull final View view,
			@Nullable
			final Object component) {
		// The layout id tells DataBindingUtil which binding to create, and the cast relies on the
		// view having come from fragment_download.
		return (FragmentDownloadBinding) ViewDataBinding.bind(component, view, com.cz.hymn.R.layout.fragment_download);
	}
}
