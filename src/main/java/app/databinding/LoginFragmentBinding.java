/*
 * Typed holder for the fragment_login layout: its fields reference the layout's buttons, text
 * inputs, sub-layouts, tab bar, toolbar and title, plus a bindable LoginViewModel. Static inflate
 * and bind methods reach ViewDataBinding with the fragment_login ID and cast the result to this
 * type. Storing the view model and refreshing views from it is left to a subclass through the
 * abstract setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.login.LoginViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button forgetButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button getCodeButton;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button qqButton;

  @NonNull
  public final Button wechatButton;

  @NonNull
  public final Button weiboButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Returned by getViewModel; changed only through the abstract setViewModel, which a subclass
   * implements.
   */
  @Bindable
  public LoginViewModel viewModel;

  /**
   * The twenty-three view arguments are assigned one to one in this order. A subclass must pass
   * them in the same order, and swapping two views of the same type, such as two Buttons or the
   * two EditTexts, would still compile.
   */
  public LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, Button registerButton, Button forgetButton, Button loginButton,
      Button getCodeButton, Button agreeButton, Button qqButton, Button wechatButton,
      Button weiboButton, Button closeButton, Button submitButton, Button clearButton,
      Button cancelButton, EditText accountInput, EditText passwordInput,
      RelativeLayout accountLayout, RelativeLayout passwordLayout, RelativeLayout codeLayout,
      ConstraintLayout rootLayout, TabLayout tabLayout, Toolbar toolbar, TextView titleText,
      LinearLayout buttonsLayout) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.registerButton = registerButton;
    this.forgetButton = forgetButton;
    this.loginButton = loginButton;
    this.getCodeButton = getCodeButton;
    this.agreeButton = agreeButton;
    this.qqButton = qqButton;
    this.wechatButton = wechatButton;
    this.weiboButton = weiboButton;
    this.closeButton = closeButton;
    this.submitButton = submitButton;
    this.clearButton = clearButton;
    this.cancelButton = cancelButton;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.accountLayout = accountLayout;
    this.passwordLayout = passwordLayout;
    this.codeLayout = codeLayout;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.buttonsLayout = buttonsLayout;
  }

  @Nullable
  public LoginViewModel getViewModel() {
    // Returns whatever viewModel last held, or null before one is set.
    return viewModel;
  }

  /**
   * A subclass implements this; call it after inflate or bind so the binding has a model to read.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component; the new view is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the overload that takes a root and an attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_login; root supplies layout params and, when attachToRoot
    // is true, also receives the new view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static LoginFragmentBinding bind(@NonNull View view) {
    // Wraps an existing fragment_login view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_login.
    return (LoginFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_login);
  }
}
