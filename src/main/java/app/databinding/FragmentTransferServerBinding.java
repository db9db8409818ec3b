/*
 * Declares the typed view holder for the fragment_transfer_server layout: ten non-null view
 * references plus a bindable TransferServerViewModel slot. TransferServerBindingImpl fills the
 * views from its mapped binding slots and implements setViewModel. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_transfer_server, and every bind overload
 * ends in ViewDataBinding.bind with that id. Each inflate or bind call therefore yields a fresh
 * holder whose fields point into the inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.transfer.TransferServerViewModel;

public abstract class FragmentTransferServerBinding extends ViewDataBinding {
  @NonNull
  public final Button openHotSpotSettingButton;

  @NonNull
  public final Button startServerButton;

  @NonNull
  public final CheckBox acceptPostCheckBox;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RadioButton serverIgnoreRadioButton;

  @NonNull
  public final RadioGroup serverOperateGroup;

  @NonNull
  public final TextView ipText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView messageText;

  /**
   * In TransferServerBindingImpl, setViewModel only assigns this field without touching dirty
   * flags or notifying listeners, and that subclass's executeBindings reads no model value.
   * Changing it therefore refreshes no view.
   */
  @Bindable
  public TransferServerViewModel mViewModel;

  /**
   * The two LinearLayouts and the three TextViews are distinguished only by argument position.
   * TransferServerBindingImpl passes slots 1 and 6 for firstLayout and secondLayout, and slots 4,
   * 2 and 10 for ipText, infoText and messageText, so any reordering of these parameters has to be
   * mirrored there.
   */
  public FragmentTransferServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button openHotSpotSettingButton, Button startServerButton, CheckBox acceptPostCheckBox,
      LinearLayout firstLayout, LinearLayout secondLayout, RadioButton serverIgnoreRadioButton,
      RadioGroup serverOperateGroup, TextView ipText, TextView infoText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openHotSpotSettingButton = openHotSpotSettingButton;
    this.startServerButton = startServerButton;
    this.acceptPostCheckBox = acceptPostCheckBox;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.serverIgnoreRadioButton = serverIgnoreRadioButton;
    this.serverOperateGroup = serverOperateGroup;
    this.ipText = ipText;
    this.infoText = infoText;
    this.messageText = messageText;
  }

  /**
   * Implemented in TransferServerBindingImpl as a plain field store.
   */
  public abstract void setViewModel(@Nullable TransferServerViewModel viewModel);

  @Nullable
  public TransferServerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Has no parent: it goes through the two-argument overload, which passes a null root and
   * attachToRoot false to inflateInternal.
   */
  @NonNull
  public static FragmentTransferServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the default binding component and delegates to the four-argument overload.
   */
  @NonNull
  public static FragmentTransferServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferServerBinding>inflateInternal(inflater, R.layout.fragment_transfer_server, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTransferServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferServerBinding>inflateInternal(inflater, R.layout.fragment_transfer_server, null, false, component);
  }

  /**
   * Uses the default component. The overload below casts the base result, so a view from another
   * layout type ends in ClassCastException.
   */
  public static FragmentTransferServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferServerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTransferServerBinding)bind(component, view, R.layout.fragment_transfer_server);
  }
}
