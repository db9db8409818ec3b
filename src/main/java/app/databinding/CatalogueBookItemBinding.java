/*
 * Typed holder for the list_item_catalogue_book layout: it keeps seven views and a bindable Book,
 * and its static inflate and bind entry points all reach ViewDataBinding with that layout ID.
 * Writing the book into the views is left to a subclass through the abstract setBook.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.core.control.IconButton;
import com.cz.hymn.R;
import com.cz.hymn.model.entity.Book;

public abstract class CatalogueBookItemBinding extends ViewDataBinding {
  @NonNull
  public final IconButton iconButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  /**
   * Read back by getBook; setBook is the abstract hook a subclass implements to change it.
   */
  @Bindable
  public Book book;

  /**
   * Subclasses must pass the views in exactly this order; the three TextViews share a type, so
   * swapping two of them would still compile. _localFieldCount is the number of observable fields
   * the binding tracks.
   */
  public CatalogueBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconButton iconButton, Button actionButton, RelativeLayout itemLayout, TextView nameText,
      TextView authorText, TextView countText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconButton = iconButton;
    this.actionButton = actionButton;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.authorText = authorText;
    this.countText = countText;
    this.divider = divider;
  }

  @Nullable
  public Book getBook() {
    return book;
  }

  public abstract void setBook(@Nullable Book book);

  @NonNull
  public static CatalogueBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: goes through the component overload, which inflates with a null
    // root and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CatalogueBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CatalogueBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_catalogue_book and returns its binding; with attachToRoot
    // true the view is added to root, otherwise root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_catalogue_book, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CatalogueBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_catalogue_book, null, false, component);
  }

  public static CatalogueBookItemBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogueBookItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from list_item_catalogue_book.
    return (CatalogueBookItemBinding)ViewDataBinding.bind(component, view, R.layout.list_item_catalogue_book);
  }
}
