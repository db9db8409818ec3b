/*
 * Holds the four views of the view_settings_path layout through AndroidX data binding. Unlike the
 * other bindings in this package it declares no @Bindable variable, getter or setter, so it offers
 * view references only. The static bind and inflate overloads resolve to ViewDataBinding with
 * R.layout.view_settings_path.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public abstract class ViewSettingsPathBinding extends ViewDataBinding {

	@NonNull
	public final Button btnInfo;
	@NonNull
	public final RadioButton btnSelect;
	@NonNull
	public final TextView tvName;
	@NonNull
	public final TextView tvPath;

	/**
	 * RadioButton is a subclass of Button, so a RadioButton would also be accepted as btn_info,
	 * and tv_name and tv_path share a type; arguments are placed by position alone.
	 */
	public ViewSettingsPathBinding(Object bindingComponent, View root, int localFieldCount, Button btn_info, RadioButton btn_select, TextView tv_name, TextView tv_path) {
		super(bindingComponent, root, localFieldCount);
		btnInfo = btn_info;
		btnSelect = btn_select;
		tvName = tv_name;
		tvPath = tv_path;
	}

	public static ViewSettingsPathBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ViewSettingsPathBinding bind(@NonNull View view, @Nullable Object obj) {
		return (ViewSettingsPathBinding) ViewDataBinding.bind(obj, view, R.layout.view_settings_path);
	}

	@NonNull
	public static ViewSettingsPathBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ViewSettingsPathBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewSettingsPathBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
		return (ViewSettingsPathBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_settings_path, viewGroup, attachToParent, obj);
	}

	@Deprecated
	@NonNull
	public static ViewSettingsPathBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
		// Null parent and no attach: the root's layout parameters are not applied, and the caller
		// must attach the returned root.
		return (ViewSettingsPathBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_settings_path, null, false, obj);
	}
}
