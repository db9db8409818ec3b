/*
 * Holds the views of fragment_play_list (three IconButtons, a clear Button, a ListView, a
 * RelativeLayout and a message TextView) together with the PlayListViewModel they display. The
 * static inflate and bind overloads create or attach an instance through ViewDataBinding for that
 * layout, and those without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * model is read back through getViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.IconButton;
import com.cz.hymn.R;
import com.cz.hymn.ui.play.PlayListViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base binding for fragment_play_list. The generated subclass supplies setVm and the rebind
 * logic.
 */
public abstract class PlayListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final IconButton btnAdd;
    @NonNull
    public final Button btnClear;
    @NonNull
    public final IconButton btnMore;
    @NonNull
    public final IconButton btnShuffle;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final TextView messageText;
    /**
     * getViewModel returns this field as stored; it stays null until a model is set.
     */
    @Bindable
    public PlayListViewModel viewModel;

    /**
     * The three IconButtons come in the order shuffle, add, more, with the clear Button between
     * add and more; same-typed views swapped by position still compile, so the order here is what
     * wires each field.
     */
    public PlayListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, IconButton btnShuffle2, IconButton btnAdd2, Button btnClear2, IconButton btnMore2, ListView listView2, RelativeLayout emptyLayout2, TextView messageText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShuffle = btnShuffle2;
        this.btnAdd = btnAdd2;
        this.btnClear = btnClear2;
        this.btnMore = btnMore2;
        this.listView = listView2;
        this.emptyLayout = emptyLayout2;
        this.messageText = messageText2;
    }

    @NonNull
    public static PlayListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PlayListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_play_list, root, attachToRoot, component);
    }

    @NonNull
    public static PlayListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false inflates the layout without attaching it.
        return (PlayListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_play_list, (ViewGroup) null, false, component);
    }

    public static PlayListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was inflated from fragment_play_list.
        return (PlayListFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_play_list);
    }

    @Nullable
    public PlayListViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Named setVm although the field and getter use viewModel.
     */
    public abstract void setVm(@Nullable PlayListViewModel PlayListViewModel);
}
