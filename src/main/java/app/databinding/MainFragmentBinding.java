/*
 * Abstract binding for the fragment_main layout. It exposes that layout's buttons, image and icon
 * buttons, containers, progress bar, toggle, toolbar and two text views as final fields, and
 * carries two bindable view models, a PlayViewModel and a MainViewModel. The constructor fills the
 * view fields once from views the concrete subclass has already located, so they are fixed for the
 * binding's life. Setting a view model goes through abstract setters that the subclass implements,
 * while the getters only return the stored field. Static inflate and bind overloads obtain
 * instances for fragment_main through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.IconButton;
import com.cz.hymn.R;
import com.cz.hymn.ui.main.MainViewModel;
import com.cz.hymn.ui.play.PlayViewModel;

public abstract class MainFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final ImageButton imageButtonOne;
    @NonNull
    public final Button buttonOne;
    @NonNull
    public final Button buttonTwo;
    @NonNull
    public final Button buttonThree;
    @NonNull
    public final Button buttonFour;
    @NonNull
    public final Button buttonFive;
    @NonNull
    public final Button buttonSix;
    @NonNull
    public final Button buttonSeven;
    @NonNull
    public final Button buttonEight;
    @NonNull
    public final ImageButton rightImageButton;
    @NonNull
    public final ImageButton imageButtonTwo;
    @NonNull
    public final ImageButton imageButtonThree;
    @NonNull
    public final ImageButton imageButtonFour;
    @NonNull
    public final Button buttonNine;
    @NonNull
    public final Button buttonTen;
    /**
     * IconButton comes from the app's core control package rather than the platform widgets, so
     * these two fields follow that class's API.
     */
    @NonNull
    public final IconButton iconButtonOne;
    @NonNull
    public final IconButton iconButtonTwo;
    @NonNull
    public final Button buttonEleven;
    @NonNull
    public final Button buttonTwelve;
    @NonNull
    public final Button buttonThirteen;
    @NonNull
    public final Button buttonFourteen;
    @NonNull
    public final Button buttonFifteen;
    @NonNull
    public final Button buttonSixteen;
    @NonNull
    public final Button buttonSeventeen;
    @NonNull
    public final Button buttonEighteen;
    @NonNull
    public final Button buttonNineteen;
    @NonNull
    public final LinearLayout linearLayoutOne;
    @NonNull
    public final RelativeLayout relativeLayoutTwo;
    @NonNull
    public final LinearLayout linearLayoutTwo;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RelativeLayout relativeLayoutThree;
    @NonNull
    public final ConstraintLayout constraintLayoutOne;
    @NonNull
    public final LinearLayout linearLayoutThree;
    @NonNull
    public final ConstraintLayout constraintLayoutTwo;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout relativeLayoutFour;
    /**
     * The ToggleButton, ProgressBar, Toolbar and the two text views are exposed the same way as
     * the buttons: as plain references with no behavior attached in this class.
     */
    @NonNull
    public final ToggleButton toggleButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Public and assignable, but writing the field directly skips the subclass's setPlayViewModel.
     */
    @Bindable
    public PlayViewModel playViewModel;

    /**
     * Independent of playViewModel: each has its own setter, so binding one leaves the other
     * untouched.
     */
    @Bindable
    public MainViewModel mainViewModel;

    /**
     * The parameter order is the contract with the concrete subclass, which passes views by
     * position. Many neighbours share a type (buttonOne to buttonEight are all Button), so
     * reordering them would still compile but wire the wrong views.
     */
    public MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout containerLayout, ImageButton imageButtonOne, Button buttonOne
        , Button buttonTwo, Button buttonThree, Button buttonFour
        , Button buttonFive, Button buttonSix, Button buttonSeven
        , Button buttonEight, ImageButton rightImageButton, ImageButton imageButtonTwo
        , ImageButton imageButtonThree, ImageButton imageButtonFour, Button buttonNine
        , Button buttonTen, IconButton iconButtonOne, IconButton iconButtonTwo
        , Button buttonEleven, Button buttonTwelve, Button buttonThirteen
        , Button buttonFourteen, Button buttonFifteen, Button buttonSixteen
        , Button buttonSeventeen, Button buttonEighteen, Button buttonNineteen
        , LinearLayout linearLayoutOne, RelativeLayout relativeLayoutTwo, LinearLayout linearLayoutTwo
        , FrameLayout frameLayout, RelativeLayout relativeLayoutThree, ConstraintLayout constraintLayoutOne
        , LinearLayout linearLayoutThree, ConstraintLayout constraintLayoutTwo, ProgressBar progressBar
        , RelativeLayout relativeLayoutFour, ToggleButton toggleButton, Toolbar toolbar
        , TextView titleText, TextView subtitleText) {
        // _localFieldCount sizes the base class's table of observed fields, and the subclass
        // chooses it.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.imageButtonOne = imageButtonOne;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.buttonEight = buttonEight;
        this.rightImageButton = rightImageButton;
        this.imageButtonTwo = imageButtonTwo;
        this.imageButtonThree = imageButtonThree;
        this.imageButtonFour = imageButtonFour;
        this.buttonNine = buttonNine;
        this.buttonTen = buttonTen;
        this.iconButtonOne = iconButtonOne;
        this.iconButtonTwo = iconButtonTwo;
        this.buttonEleven = buttonEleven;
        this.buttonTwelve = buttonTwelve;
        this.buttonThirteen = buttonThirteen;
        this.buttonFourteen = buttonFourteen;
        this.buttonFifteen = buttonFifteen;
        this.buttonSixteen = buttonSixteen;
        this.buttonSeventeen = buttonSeventeen;
        this.buttonEighteen = buttonEighteen;
        this.buttonNineteen = buttonNineteen;
        this.linearLayoutOne = linearLayoutOne;
        this.relativeLayoutTwo = relativeLayoutTwo;
        this.linearLayoutTwo = linearLayoutTwo;
        this.frameLayout = frameLayout;
        this.relativeLayoutThree = relativeLayoutThree;
        this.constraintLayoutOne = constraintLayoutOne;
        this.linearLayoutThree = linearLayoutThree;
        this.constraintLayoutTwo = constraintLayoutTwo;
        this.progressBar = progressBar;
        this.relativeLayoutFour = relativeLayoutFour;
        this.toggleButton = toggleButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Implemented by the concrete subclass, which decides what marking and rebinding follow the
     * assignment.
     */
    public abstract void setPlayViewModel(@Nullable PlayViewModel playViewModel);
    @Nullable
    public PlayViewModel getPlayViewModel() {
        // Returns whatever was last stored, and null until a view model is set.
        return playViewModel;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);
    @Nullable
    public MainViewModel getMainViewModel() {
        // Like getPlayViewModel, this reads the field only and does not trigger a binding pass.
        return mainViewModel;
    }

    @Deprecated
    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated path that takes an explicit binding component. With attachToRoot true the
        // inflated view is added to root; with false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Preferred form: the same inflation, using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, so the view is inflated with no parent and left
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the fragment's root view comes back unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, null, false, component);
    }

    public static MainFragmentBinding bind(@NonNull View view) {
        // Wraps a view tree that already exists and returns the binding for it, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_main.
        return (MainFragmentBinding)bind(component, view, R.layout.fragment_main);
    }
}
