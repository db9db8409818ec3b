/*
 * Declares a download list row's views: three check boxes and a name label, plus a bindable
 * DownloadBook for each row. Static inflate and bind methods pass the list_item_download layout to
 * ViewDataBinding and cast the result, using DataBindingUtil's default component when none is
 * given. A concrete subclass provides setDownloadBook.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.DownloadBook;

public abstract  class ListItemDownloadBinding extends ViewDataBinding {

	@NonNull
	public final CheckBox checkBoxSelect;
	@NonNull
	public final CheckBox checkBoxG;
	@NonNull
	public final CheckBox checkBoxDelete;
	@NonNull
	public final TextView tvName;

	/**
	 * Null until a subclass's setDownloadBook stores a value; getDownloadBook returns it
	 * unchanged.
	 */
	@androidx.databinding.Bindable
	 public DownloadBook downloadBook;
	/**
	 * The views are passed in a fixed order and each one is stored under the field that matches
	 * its place.
	 */
	public ListItemDownloadBinding(Object bindingComponent, View root_view, int localFieldCount
		, CheckBox checkBoxSelect
		, CheckBox checkBoxSelectAll
		, CheckBox checkBoxDelete
		, TextView tvName
	) {
		super(bindingComponent, root_view, localFieldCount);
		this.checkBoxSelect = checkBoxSelect;
		// The second check box arrives as checkBoxSelectAll but is kept in the field checkBoxG, so
		// code reads it under that name.
		this.checkBoxG = checkBoxSelectAll;
		this.checkBoxDelete = checkBoxDelete;
		this.tvName = tvName;
	}
	public abstract void setDownloadBook(@Nullable DownloadBook DownloadBook);
	@Nullable
	public DownloadBook getDownloadBook() {
		return downloadBook;
	}
	@NonNull
	public static ListItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static ListItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// With no parent, the row's layout parameters from a list container are not applied.
		return (ListItemDownloadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_download, null, false, bindingComponent);
	}
	@NonNull
	public static ListItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated

	@NonNull
	public static ListItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// A list adapter would pass the list as root with attachToRoot false, so the parent's
		// layout parameters apply without adding the row.
		return (ListItemDownloadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_download, root, attachToRoot, bindingComponent);
	}

	public static ListItemDownloadBinding bind(@NonNull View root_view) {
		return bind(root_view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ListItemDownloadBinding bind(@NonNull View root_view, @Nullable Object bindingComponent){
		// root_view must be the root of an inflated list_item_download layout.
		return (ListItemDownloadBinding) ViewDataBinding.bind(bindingComponent, root_view, R.layout.list_item_download);
	}
}
