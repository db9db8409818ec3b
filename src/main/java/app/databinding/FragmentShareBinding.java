/*
 * Exposes the twelve ID'd views of the fragment_share layout as final public fields and provides
 * the same inflate and bind factories as the other bindings here. Calls that take no component
 * forward to the overloads that do, using DataBindingUtil's default component. Those overloads
 * pass R.layout.fragment_share to ViewDataBinding, which builds the binding object that fills
 * these fields. The toolbar, header with back button and title, a content area of image and text
 * views, and a bottom row with two buttons are all reached through this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public abstract class FragmentShareBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnSend;
    @NonNull
    public final Button btnShare;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUrl;
    /**
     * Receives every view already located and cast; the order of these parameters must match the
     * order in which the subclass passes the binding slots, since a mismatch would put, for
     * example, the send button into btnShare or fail on the cast.
     */
    public FragmentShareBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout bottomLayout, ImageButton btnBack, Button btnSend,
        Button btnShare, ConstraintLayout content, RelativeLayout header, ImageView imageView,
        TextView textView, Toolbar toolbar, TextView tvInfo, TextView tvTitle, TextView tvUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.btnBack = btnBack;
        this.btnSend = btnSend;
        this.btnShare = btnShare;
        this.content = content;
        this.header = header;
        this.imageView = imageView;
        this.textView = textView;
        this.toolbar = toolbar;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
        this.tvUrl = tvUrl;
    }
    /**
     * Uses the default component; when attachToRoot is true the inflated hierarchy is added to
     * root, otherwise root may be null.
     */
    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share, root, attachToRoot, component);
    }
    /**
     * Inflates detached with no parent, so the caller is responsible for placing the returned root
     * view into a hierarchy.
     */
    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share, null, false, component);
    }
    /**
     * Wraps a view that already contains fragment_share; the cast assumes the framework resolves a
     * FragmentShareBinding for that layout ID.
     */
    public static FragmentShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as bind(View) but with an explicit component; the layout ID is fixed here, so only
     * fragment_share views can be bound.
     */
    @Deprecated
    public static FragmentShareBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShareBinding)ViewDataBinding.bind(component, view, R.layout.fragment_share);
    }
}
