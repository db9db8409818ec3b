/*
 * Holds typed references to the views of the book screen and the BookViewModel bound to it.
 * Callers get an instance from one of the static bind or inflate methods, all of which resolve to
 * R.layout.fragment_book through ViewDataBinding. The class is abstract, so the object returned is
 * always a subclass, which also supplies setViewModel. The view fields are final and set once in
 * the constructor; only viewModel can change afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.ClearEditText;
import com.cz.hymn.R;
import com.cz.hymn.ui.book.BookViewModel;

public abstract class FragmentBookBinding extends ViewDataBinding {

    /**
     * Read back by getViewModel; assigning it is left to the subclass implementation of
     * setViewModel.
     */
    @Bindable
    public BookViewModel viewModel;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final Button fourthButton;

    @NonNull
    public final Button fifthButton;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ListView listView;

    @NonNull
    public final RadioButton radioButtonOne;

    @NonNull
    public final RadioButton radioButtonTwo;

    @NonNull
    public final RadioButton radioButtonThree;

    @NonNull
    public final RadioButton radioButtonFour;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ClearEditText clearEditText;

    @NonNull
    public final TextView textView;

    /**
     * Receives each view already located in the inflated hierarchy and keeps it in a final field,
     * so these references never change for the life of the binding.
     */
    public FragmentBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton imageButton, Button firstButton, Button secondButton, Button thirdButton,
            Button fourthButton, Button fifthButton, CheckBox checkBox, LinearLayout linearLayout,
            RelativeLayout relativeLayout, ListView listView, RadioButton radioButtonOne,
            RadioButton radioButtonTwo, RadioButton radioButtonThree, RadioButton radioButtonFour,
            RadioGroup radioGroup, Toolbar toolbar, ClearEditText clearEditText,
            TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButton = imageButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.checkBox = checkBox;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.listView = listView;
        this.radioButtonOne = radioButtonOne;
        this.radioButtonTwo = radioButtonTwo;
        this.radioButtonThree = radioButtonThree;
        this.radioButtonFour = radioButtonFour;
        this.radioGroup = radioGroup;
        this.toolbar = toolbar;
        this.clearEditText = clearEditText;
        this.textView = textView;
    }

    /**
     * Binds an already inflated view using the default component from DataBindingUtil; the view
     * must come from fragment_book, or the cast in the overload below fails.
     */
    public static FragmentBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component variant that the one-argument bind delegates to.
     */
    @Deprecated
    public static FragmentBookBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBookBinding)ViewDataBinding.bind(component, view, R.layout.fragment_book);
    }

    /**
     * Delegates to the two-argument overload, so the root view is inflated with no parent and is
     * not attached.
     */
    @NonNull
    public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root supplies layout parameters, and attachToRoot decides whether the new view is also
     * added to it.
     */
    @NonNull
    public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends in this call to ViewDataBinding.inflateInternal, and its result
     * is cast here to this type.
     */
    @Deprecated
    @NonNull
    public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_book, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and attachToRoot false, so the caller must add the returned root view
     * to a parent itself.
     */
    @Deprecated
    @NonNull
    public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_book, null, false, component);
    }

    /**
     * Subclasses decide whether storing the model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable BookViewModel viewModel);

    /**
     * Returns the model last stored, or null before any assignment.
     */
    @Nullable
    public BookViewModel getViewModel() {
        return viewModel;
    }
}
