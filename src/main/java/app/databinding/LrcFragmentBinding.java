/*
 * Holds the ListView of the lyric screen and the LrcViewModel bound to it. Every bind and inflate
 * overload resolves to R.layout.fragment_lrc through ViewDataBinding and returns a concrete
 * subclass, which implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.ui.play.LrcViewModel;

public abstract class LrcFragmentBinding extends ViewDataBinding {

    /**
     * Read back by getViewModel; the subclass's setViewModel writes it.
     */
    @Bindable
    public LrcViewModel viewModel;

    @NonNull
    public final ListView listView;

    /**
     * The ListView is the only child reference kept; it is final and set once here.
     */
    public LrcFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

    /**
     * Uses the default component; the view must be a root inflated from fragment_lrc.
     */
    public static LrcFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LrcFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (LrcFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_lrc);
    }

    /**
     * Inflates with no parent and without attaching, through the component overload.
     */
    @NonNull
    public static LrcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LrcFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here, in ViewDataBinding.inflateInternal.
     */
    @Deprecated
    @NonNull
    public static LrcFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LrcFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lrc, root, attachToRoot, component);
    }

    /**
     * Null parent and attachToRoot false: the caller adds the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static LrcFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (LrcFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lrc, null, false, component);
    }

    /**
     * Subclasses decide whether storing the model also triggers a rebind.
     */
    public abstract void setViewModel(@Nullable LrcViewModel viewModel);

    @Nullable
    public LrcViewModel getViewModel() {
        return viewModel;
    }
}
