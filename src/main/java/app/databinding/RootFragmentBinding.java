/*
 * Declares the binding for the fragment_root layout, holding final references to a button, a
 * bottom bar, a content area and a title text, with no data variables. The static inflate and bind
 * methods select the layout by resource id and cast what ViewDataBinding returns. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RootFragmentBinding extends ViewDataBinding {

    /**
     * The final fields are declared below the constructor, but Java still requires each to be
     * assigned exactly once here, which these four lines do.
     */
    public RootFragmentBinding(Object _bindingComponent, View root, int localFieldCount
        , Button button
        , LinearLayout bottomLayout
        , TextView titleView
        , RelativeLayout contentLayout
    ) {
        super(_bindingComponent, root, localFieldCount);
            this.button = button;
            this.bottomLayout = bottomLayout;
            this.titleView = titleView;
            this.contentLayout = contentLayout;
    }

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public static RootFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RootFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout parameters, and the returned
        // root is not added to it.
        return (RootFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.cz.hymn.R.layout.fragment_root, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static RootFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the view detached, without parent layout
        // parameters.
        return (RootFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.cz.hymn.R.layout.fragment_root, null, false, component);
    }

    public static RootFragmentBinding bind(@NonNull View view) {
        // Binds a view already inflated from fragment_root instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RootFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (RootFragmentBinding)bind(component, view, com.cz.hymn.R.layout.fragment_root);
    }
}
