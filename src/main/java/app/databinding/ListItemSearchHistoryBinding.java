/*
 * Declares the holder for one list_item_search_history row: a single history TextView and a
 * bindable String. ListItemSearchHistoryBindingImpl implements setText so that a new string marks
 * the binding dirty and is copied into historyText on the next binding pass. Rows are created
 * through the inflate overloads, which end in ViewDataBinding.inflateInternal with
 * R.layout.list_item_search_history, or attached to an existing row view with bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;

public abstract class ListItemSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView historyText;

  /**
   * Null until setText is called. A null value is passed through to historyText unchanged.
   */
  @Bindable
  public String mText;

  /**
   * historyText arrives from binding slot 1, as supplied by the implementation's mapped array.
   */
  public ListItemSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView historyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyText = historyText;
  }

  /**
   * The implementation stores the string, sets dirty bit 0x1, notifies property id 3 and requests
   * a rebind.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * Inflates with no parent and attachToRoot false, using the default binding component.
   */
  @NonNull
  public static ListItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSearchHistoryBinding>inflateInternal(inflater, R.layout.list_item_search_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSearchHistoryBinding>inflateInternal(inflater, R.layout.list_item_search_history, null, false, component);
  }

  /**
   * The overload below casts the base result, which fails with ClassCastException for a view of
   * another layout.
   */
  public static ListItemSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSearchHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemSearchHistoryBinding)bind(component, view, R.layout.list_item_search_history);
  }
}
