/*
 * Holds direct references to the nine views of the fragment_cloud layout, plus a bindable
 * CloudViewModel slot, and offers static factories that inflate or attach that layout. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_cloud, and then casts the result to this type. The view fields are set once in
 * the constructor. Only the view model can change afterwards, through the abstract setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.hymn.R;
import com.cz.hymn.ui.cloud.CloudViewModel;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentCloudBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  public CloudViewModel cloudViewModel;

  public FragmentCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ImageButton imageButton, Button button, CheckBox checkBox,
      RelativeLayout relativeLayout, TabLayout tabLayout, Toolbar toolbar, TextView textView,
      ViewPager viewPager) {
    // The base constructor must run first. _localFieldCount is the number of observable fields the
    // base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.imageButton = imageButton;
    this.button = button;
    this.checkBox = checkBox;
    this.relativeLayout = relativeLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  public abstract void setCloudViewModel(@Nullable CloudViewModel cloudViewModel);

  @Nullable
  public CloudViewModel getCloudViewModel() {
    return cloudViewModel;
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the (inflater, component) overload, so the view is inflated with no parent and
    // is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters. When attachToRoot is also true, the new
    // hierarchy is added to root.
    return (FragmentCloudBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach mean the returned root view gets no layout params from a
    // parent.
    return (FragmentCloudBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cloud, null, false, component);
  }

  public static FragmentCloudBinding bind(@NonNull View view) {
    // Uses the default component, as the other non-deprecated factories do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating one; the cast holds only if that
    // view came from fragment_cloud.
    return (FragmentCloudBinding) ViewDataBinding.bind(component, view, R.layout.fragment_cloud);
  }
}
