/*
 * Holds typed references to the four views of the fragment_alert layout and offers static
 * factories that either inflate that layout or attach to a view that already contains it. The
 * overloads without a component forward to the overloads with one, passing DataBindingUtil's
 * default component. Those overloads hand R.layout.fragment_alert to ViewDataBinding's
 * inflateInternal or bind, so the layout ID is fixed here and callers never supply it. The view
 * fields are set only through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public abstract class FragmentAlertBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final RelativeLayout dialogLayout;
    @NonNull
    public final TextView messageView;
    /**
     * Passes the root and the local field count up to ViewDataBinding, then stores the views; the
     * fields are final, so a binding keeps the same view objects for as long as it lives.
     */
    public FragmentAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout contentLayout, LinearLayout buttonLayout, RelativeLayout dialogLayout,
        TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.dialogLayout = dialogLayout;
        this.messageView = messageView;
    }
    /**
     * Uses the default component; attachToRoot decides whether the new view is added to root, and
     * root may be null when nothing is to be attached.
     */
    @NonNull
    public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alert, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alert, null, false, component);
    }
    /**
     * Binds to an existing view that already holds fragment_alert instead of inflating a new one;
     * the cast depends on the framework returning a binding of this type for that layout ID.
     */
    public static FragmentAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAlertBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAlertBinding)ViewDataBinding.bind(component, view, R.layout.fragment_alert);
    }
}
