/*
 * Abstract binding for the view_favorite_dynamic layout, exposing its button, its list view and a
 * bindable FavoriteViewModel. The static inflate and bind overloads without a component argument
 * fetch the default component from DataBindingUtil and forward to the component-taking overloads.
 * Those pass the layout id to ViewDataBinding and cast the result to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.favorite.FavoriteViewModel;

public abstract class FavoriteViewBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final Button btnFavorite;
    @NonNull
    public final ListView lvFavorite;
    // variables
    @androidx.databinding.Bindable
    public FavoriteViewModel viewModel;

    /**
     * Only stores the two views. The viewModel field is not set here and stays null until
     * assigned.
     */
    public FavoriteViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnFavorite
        , ListView lvFavorite
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFavorite = btnFavorite;
        this.lvFavorite = lvFavorite;
    }



    /**
     * Subclasses define how the model is stored and applied. getViewModel returns the field as is,
     * which may be null.
     */
    public abstract void setViewModel(@Nullable FavoriteViewModel viewModel);
    @Nullable
    public FavoriteViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FavoriteViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FavoriteViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated layout is returned detached for the
        // caller to add.
        return ViewDataBinding.<FavoriteViewBinding>inflateInternal(inflater, com.cz.hymn.R.layout.view_favorite_dynamic, null, false, component);
    }

    @NonNull
    public static FavoriteViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FavoriteViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root, so root must then be
        // non-null.
        return ViewDataBinding.<FavoriteViewBinding>inflateInternal(inflater, com.cz.hymn.R.layout.view_favorite_dynamic, root, attachToRoot, component);
    }

    public static FavoriteViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FavoriteViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from view_favorite_dynamic for the cast to hold.
        return (FavoriteViewBinding)ViewDataBinding.bind(component, view, com.cz.hymn.R.layout.view_favorite_dynamic);
    }
}
