/*
 * Gives typed access to the SMS verification screen: close, get-code and submit buttons, a buttons
 * layout, code and phone-number inputs, a top bar and a title. It also holds an SMSViewModel as a
 * bindable variable. The concrete setter is left to SmsBindingImpl, which looks the views up and
 * passes them to this constructor. Screens obtain an instance through the inflate overloads for
 * fragment_sms, or through bind on a view already inflated from that layout. The no-component
 * overloads use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.login.SMSViewModel;

public abstract class SmsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable property behind getViewModel; null until setViewModel or a direct write stores a
   * model.
   */
  @Bindable
  public SMSViewModel mViewModel;

  /**
   * The parameter order must match the order in which SmsBindingImpl passes its bindings slots:
   * close, get-code, submit, buttons layout, code field, phone field, top bar, title. Swapping two
   * same-typed parameters would compile but wire the wrong view.
   */
  public SmsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnClose,
      Button btnGetCode, Button btnSubmit, LinearLayout buttonsLayout, EditText edtCode,
      EditText edtPhoneNumber, RelativeLayout topBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnGetCode = btnGetCode;
    this.btnSubmit = btnSubmit;
    this.buttonsLayout = buttonsLayout;
    this.edtCode = edtCode;
    this.edtPhoneNumber = edtPhoneNumber;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by SmsBindingImpl; a null model is permitted by the annotation.
   */
  public abstract void setViewModel(@Nullable SMSViewModel viewModel);

  @Nullable
  public SMSViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmsBinding>inflateInternal(inflater, com.cz.hymn.R.layout.fragment_sms, root, attachToRoot, component);
  }

  /**
   * Inflates fragment_sms without a parent and without attaching, using the given component.
   */
  @NonNull
  @Deprecated
  public static SmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SmsBinding>inflateInternal(inflater, com.cz.hymn.R.layout.fragment_sms, null, false, component);
  }

  public static SmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be inflated from fragment_sms, because that layout id is handed to the base bind
   * call.
   */
  @Deprecated
  public static SmsBinding bind(@NonNull View view, @Nullable Object component) {
    return (SmsBinding)bind(component, view, com.cz.hymn.R.layout.fragment_sms);
  }
}
