/*
 * Describes the list_same_music row, a single radio button paired with a bindable Song that a
 * subclass is expected to display. setSong is abstract, so the subclass stores the value in mSong
 * and arranges a rebind. getSong returns whatever was last stored. The static factories either
 * inflate list_same_music or bind a view that already holds it, and the overloads without a
 * component forward with DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.Song;

public abstract class ListSameMusicBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioButton;
    /**
     * Written through the subclass's setSong and read during rebinds; it is null until a Song is
     * set.
     */
    @Bindable
    public Song mSong;
    /**
     * Stores the radio button after handing the root and local field count to ViewDataBinding; the
     * field is final, so a row keeps the same button.
     */
    public ListSameMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }
    /**
     * Implementations must store the value in mSong and request a rebind so the radio button
     * reflects the new song.
     */
    public abstract void setSong(@Nullable Song song);
    @Nullable
    public Song getSong() {
        return mSong;
    }
    @NonNull
    public static ListSameMusicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListSameMusicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_same_music, root, attachToRoot, component);
    }
    /**
     * Inflates a detached row with no parent; the caller adds the returned view to its list or
     * group.
     */
    @NonNull
    public static ListSameMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListSameMusicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_same_music, null, false, component);
    }
    /**
     * Binds a view that already holds list_same_music; the cast assumes the framework resolves
     * this type for that layout ID.
     */
    public static ListSameMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListSameMusicBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListSameMusicBinding)ViewDataBinding.bind(component, view, R.layout.list_same_music);
    }
}
