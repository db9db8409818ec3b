/*
 * Gives typed access to a song-list edit form: a back button, a submit button, a private checkbox,
 * name, singer and description inputs, a top bar and a title. It also holds a SongHomeViewModel as
 * a bindable variable. The concrete setter lives in SongListEditBindingImpl, which finds the views
 * and passes them to this constructor. Instances come from the inflate overloads for
 * fragment_list_edit, or from bind on a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.ui.song.SongHomeViewModel;

public abstract class SongListEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox chkPrivate;

  @NonNull
  public final EditText edtDescription;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtSinger;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable property behind getViewModel; null until setViewModel or a direct write stores a
   * model.
   */
  @Bindable
  public SongHomeViewModel mViewModel;

  /**
   * The order must match what SongListEditBindingImpl passes: back, submit, private checkbox,
   * description, name, singer, top bar, title. The three EditText parameters share a type, so a
   * swap would compile yet bind the wrong field.
   */
  public SongListEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnSubmit, CheckBox chkPrivate, EditText edtDescription,
      EditText edtName, EditText edtSinger, RelativeLayout topBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.chkPrivate = chkPrivate;
    this.edtDescription = edtDescription;
    this.edtName = edtName;
    this.edtSinger = edtSinger;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented in SongListEditBindingImpl; a null model is permitted by the annotation.
   */
  public abstract void setViewModel(@Nullable SongHomeViewModel viewModel);

  @Nullable
  public SongHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SongListEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the form to root; false uses root only for layout parameters.
   */
  @NonNull
  public static SongListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SongListEditBinding>inflateInternal(inflater, com.cz.hymn.R.layout.fragment_list_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SongListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SongListEditBinding>inflateInternal(inflater, com.cz.hymn.R.layout.fragment_list_edit, null, false, component);
  }

  public static SongListEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view has to be inflated from fragment_list_edit, the layout id handed to the base bind
   * call.
   */
  @Deprecated
  public static SongListEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (SongListEditBinding)bind(component, view, com.cz.hymn.R.layout.fragment_list_edit);
  }
}
