/*
 * Wraps the fragment_html layout, holding its two ImageButtons, Toolbar, TextView, WebView,
 * RelativeLayout and ConstraintLayout along with the HtmlViewModel bound to them. The static
 * factories come in two families: inflate ends in ViewDataBinding.inflateInternal and bind ends in
 * ViewDataBinding.bind. Both use R.layout.fragment_html and take DataBindingUtil's default
 * component when none is passed. Setting the view model is left to a concrete subclass;
 * getViewModel only returns the field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.html.HtmlViewModel;

public abstract class HtmlFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Held as a final reference, so it is the same WebView for the binding's whole life.
   */
  @NonNull
  public final WebView webView;

  @Bindable
  public HtmlViewModel viewModel;

  /**
   * backButton and closeButton share a type, so swapping those two arguments still compiles but
   * binds each name to the other button.
   */
  public HtmlFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton closeButton, RelativeLayout contentLayout,
      ConstraintLayout rootLayout, Toolbar toolbar, TextView titleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable HtmlViewModel viewModel);

  @Nullable
  public HtmlViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static HtmlFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument inflate, so the result is never attached to a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HtmlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_html, root, attachToRoot, component);
  }

  @NonNull
  public static HtmlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HtmlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_html, null, false, component);
  }

  public static HtmlFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HtmlFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the library by fragment_html's layout id, then narrows it to
    // this type.
    return (HtmlFragmentBinding)bind(component, view, R.layout.fragment_html);
  }
}
