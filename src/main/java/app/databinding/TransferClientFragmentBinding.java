/*
 * Holds the views of fragment_transfer_client together with the TransferClientViewModel they show.
 * The views are Connect, Scan and Disconnect buttons, an address EditText, a device ListView, two
 * RadioGroups and two RadioButtons, a HorizontalScrollView, two TextViews and several
 * RelativeLayouts and LinearLayouts. Instances come from the static inflate and bind overloads,
 * which go through ViewDataBinding with the fragment_transfer_client layout and, unless a
 * component is given, DataBindingUtil.getDefaultComponent(). The model is read through
 * getViewModel and set through the abstract setVm.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.transfer.TransferClientViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TransferClientFragmentBinding extends ViewDataBinding {

    @NonNull
    public final EditText addressInput;
    @NonNull
    public final Button btnConnect;
    @NonNull
    public final Button btnDisconnect;
    @NonNull
    public final Button btnScan;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ListView deviceList;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout panelLayout;
    @NonNull
    public final RelativeLayout progressLayout;
    /**
     * radioGroup and radioGroup2 are typed RadioButton, unlike radioGroupMode and radioGroupType,
     * which are RadioGroups; code using them gets RadioButton methods only.
     */
    @NonNull
    public final RadioButton radioGroup;
    @NonNull
    public final RadioButton radioGroup2;
    @NonNull
    public final RadioGroup radioGroupMode;
    @NonNull
    public final RadioGroup radioGroupType;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final HorizontalScrollView tabScroll;
    @NonNull
    public final TextView titleText;
    /**
     * getViewModel returns this field as stored; it is null until setVm runs.
     */
    @Bindable
    public TransferClientViewModel viewModel;

    /**
     * Views are matched purely by position and the order differs from the field declarations. Four
     * RelativeLayouts (rootLayout, headerLayout, progressLayout, panelLayout), two LinearLayouts,
     * three Buttons, two RadioButtons, two RadioGroups and two TextViews share types, so swapping
     * any of them still compiles but wires the wrong view; the caller must keep this exact order.
     */
    public TransferClientFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, Button btnConnect, Button btnScan, Button btnDisconnect, RelativeLayout headerLayout, EditText addressInput, HorizontalScrollView tabScroll, ListView deviceList, LinearLayout bottomLayout, LinearLayout contentLayout, RelativeLayout progressLayout, RadioButton radioGroup, RadioButton radioGroup2, RadioGroup radioGroupMode, RadioGroup radioGroupType, RelativeLayout panelLayout, TextView statusText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.btnConnect = btnConnect;
        this.btnScan = btnScan;
        this.btnDisconnect = btnDisconnect;
        this.headerLayout = headerLayout;
        this.addressInput = addressInput;
        this.tabScroll = tabScroll;
        this.deviceList = deviceList;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.progressLayout = progressLayout;
        this.radioGroup = radioGroup;
        this.radioGroup2 = radioGroup2;
        this.radioGroupMode = radioGroupMode;
        this.radioGroupType = radioGroupType;
        this.panelLayout = panelLayout;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    @NonNull
    public static TransferClientFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The new view joins root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransferClientFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TransferClientFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_client, root, attachToRoot, component);
    }

    @NonNull
    public static TransferClientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransferClientFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false inflates the layout without attaching it.
        return (TransferClientFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_client, (ViewGroup) null, false, component);
    }

    public static TransferClientFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransferClientFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was inflated from fragment_transfer_client.
        return (TransferClientFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_transfer_client);
    }

    @Nullable
    public TransferClientViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Named setVm although the field and getter use viewModel.
     */
    public abstract void setVm(@Nullable TransferClientViewModel TransferClientViewModel);
}
