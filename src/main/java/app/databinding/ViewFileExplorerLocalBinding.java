/*
 * Holds the views of a local file explorer layout: a path label, a list and a recycler of files,
 * and OK and cancel buttons. It has no bindable variable, so it only gives typed access to views.
 * Static inflate and bind methods pass view_file_explorer_local to ViewDataBinding and cast the
 * result, using DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.hymn.R;

public abstract  class ViewFileExplorerLocalBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout layoutRoot;
	@NonNull
	public final Button btnOk;
	@NonNull
	public final Button btnCancel;
	@NonNull
	public final LinearLayout layoutButtons;
	@NonNull
	public final ListView listFiles;
	@NonNull
	public final RecyclerView recyclerFiles;
	@NonNull
	public final TextView tvPath;

	/**
	 * localFieldCount goes to ViewDataBinding; each view argument is stored in the field of the
	 * same name.
	 */
	public ViewFileExplorerLocalBinding(Object bindingComponent, View root_view, int localFieldCount
		, LinearLayout layoutRoot
		, Button btnOk
		, Button btnCancel
		, LinearLayout layoutButtons
		, ListView listFiles
		, RecyclerView recyclerFiles
		, TextView tvPath
	) {
		super(bindingComponent, root_view, localFieldCount);
		this.layoutRoot = layoutRoot;
		this.btnOk = btnOk;
		this.btnCancel = btnCancel;
		this.layoutButtons = layoutButtons;
		this.listFiles = listFiles;
		this.recyclerFiles = recyclerFiles;
		this.tvPath = tvPath;
	}
	@NonNull
	public static ViewFileExplorerLocalBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root is returned detached.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static ViewFileExplorerLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// A null parent means the root's layout parameters from a parent are not applied.
		return (ViewFileExplorerLocalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_file_explorer_local, null, false, bindingComponent);
	}
	@NonNull
	public static ViewFileExplorerLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated

	@NonNull
	public static ViewFileExplorerLocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// With attachToRoot true the root is added to root; with false, root only shapes its
		// layout parameters.
		return (ViewFileExplorerLocalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_file_explorer_local, root, attachToRoot, bindingComponent);
	}

	public static ViewFileExplorerLocalBinding bind(@NonNull View root_view) {
		return bind(root_view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ViewFileExplorerLocalBinding bind(@NonNull View root_view, @Nullable Object bindingComponent){
		// The cast holds only if root_view is the root of an inflated view_file_explorer_local
		// layout.
		return (ViewFileExplorerLocalBinding) ViewDataBinding.bind(bindingComponent, root_view, R.layout.view_file_explorer_local);
	}
}
