/*
 * Abstract binding for the fragment_menu layout, with no bindable variables. It holds fourteen
 * menu buttons (three of them ImageButton), a list, a linear layout and a title text view. The
 * constructor only stores the view references. The static inflate and bind methods create or
 * attach an instance; the overloads without a component argument fetch the default one from
 * DataBindingUtil and forward to the overloads that name the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMenuBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btnMenu1;
    @NonNull
    public final android.widget.ImageButton btnMenu10;
    @NonNull
    public final android.widget.ImageButton btnMenu11;
    @NonNull
    public final android.widget.Button btnMenu12;
    @NonNull
    public final android.widget.Button btnMenu13;
    @NonNull
    public final android.widget.Button btnMenu14;
    @NonNull
    public final android.widget.Button btnMenu2;
    @NonNull
    public final android.widget.Button btnMenu3;
    @NonNull
    public final android.widget.Button btnMenu4;
    @NonNull
    public final android.widget.ImageButton btnMenu5;
    @NonNull
    public final android.widget.Button btnMenu6;
    @NonNull
    public final android.widget.Button btnMenu7;
    @NonNull
    public final android.widget.Button btnMenu8;
    @NonNull
    public final android.widget.Button btnMenu9;
    @NonNull
    public final android.widget.ListView menuList;
    @NonNull
    public final android.widget.LinearLayout menuLayout;
    @NonNull
    public final android.widget.TextView menuTitle;

    /**
     * Argument positions matter. The fourteen buttons come in name order, so passing them
     * numerically would store btnMenu2 in the btnMenu10 field and shift the rest. The fields are
     * marked non-null, so every argument should be a real view.
     */
    public FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnMenu1
        , android.widget.ImageButton btnMenu10
        , android.widget.ImageButton btnMenu11
        , android.widget.Button btnMenu12
        , android.widget.Button btnMenu13
        , android.widget.Button btnMenu14
        , android.widget.Button btnMenu2
        , android.widget.Button btnMenu3
        , android.widget.Button btnMenu4
        , android.widget.ImageButton btnMenu5
        , android.widget.Button btnMenu6
        , android.widget.Button btnMenu7
        , android.widget.Button btnMenu8
        , android.widget.Button btnMenu9
        , android.widget.ListView menuList
        , android.widget.LinearLayout menuLayout
        , android.widget.TextView menuTitle
    ) {
        // The superclass receives the root and local field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMenu1 = btnMenu1;
        this.btnMenu10 = btnMenu10;
        this.btnMenu11 = btnMenu11;
        this.btnMenu12 = btnMenu12;
        this.btnMenu13 = btnMenu13;
        this.btnMenu14 = btnMenu14;
        this.btnMenu2 = btnMenu2;
        this.btnMenu3 = btnMenu3;
        this.btnMenu4 = btnMenu4;
        this.btnMenu5 = btnMenu5;
        this.btnMenu6 = btnMenu6;
        this.btnMenu7 = btnMenu7;
        this.btnMenu8 = btnMenu8;
        this.btnMenu9 = btnMenu9;
        this.menuList = menuList;
        this.menuLayout = menuLayout;
        this.menuTitle = menuTitle;
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the root's layout_ attributes have no container to apply
        // to until it is added.
        return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, com.cz.hymn.R.layout.fragment_menu, null, false, component);
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing root with attachToRoot false resolves the root's layout_ attributes against that
        // parent and leaves the attach to the caller.
        return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, com.cz.hymn.R.layout.fragment_menu, root, attachToRoot, component);
    }

    public static FragmentMenuBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_menu for the cast to hold.
        return (FragmentMenuBinding)ViewDataBinding.bind(component, view, com.cz.hymn.R.layout.fragment_menu);
    }
}
