/*
 * Binds one list_item_favorite_image row, an ImageView plus five TextViews, to a single Song
 * through AndroidX data binding. The Song lives in the song field, which getSong reads. setSong is
 * abstract and is supplied by the concrete subclass that the static bind and inflate overloads
 * return, and every one of those overloads passes R.layout.list_item_favorite_image to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.Song;

public abstract class ListItemFavoriteImageBinding extends ViewDataBinding {

	@NonNull
	public final ImageView image;
	@NonNull
	public final TextView nom;
	@NonNull
	public final TextView page;
	@NonNull
	public final TextView text;
	@NonNull
	public final TextView fourthTextView;
	@NonNull
	public final TextView fifthTextView;

	@Bindable
	public Song song;

	/**
	 * The five TextView parameters share one type, so the compiler cannot catch a wrong order;
	 * nom, page, text, fourthTextView and fifthTextView are filled strictly by position.
	 */
	public ListItemFavoriteImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, TextView nom, TextView page, TextView text, TextView fourthTextView, TextView fifthTextView) {
		super(bindingComponent, root, localFieldCount);
		this.image = image;
		this.nom = nom;
		this.page = page;
		this.text = text;
		this.fourthTextView = fourthTextView;
		this.fifthTextView = fifthTextView;
	}

	/**
	 * Wraps an already inflated row view, using DataBindingUtil's default component as read at
	 * this call.
	 */
	public static ListItemFavoriteImageBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ListItemFavoriteImageBinding bind(@NonNull View view, @Nullable Object obj) {
		return (ListItemFavoriteImageBinding) ViewDataBinding.bind(obj, view, R.layout.list_item_favorite_image);
	}

	@NonNull
	public static ListItemFavoriteImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ListItemFavoriteImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ListItemFavoriteImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
		return (ListItemFavoriteImageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_favorite_image, viewGroup, attachToParent, obj);
	}

	@Deprecated
	@NonNull
	public static ListItemFavoriteImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
		return (ListItemFavoriteImageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_favorite_image, null, false, obj);
	}

	/**
	 * Returns the field directly; it is null until a Song has been assigned, so callers must check
	 * before reading it.
	 */
	@Nullable
	public Song getSong() {
		return song;
	}

	public abstract void setSong(@Nullable Song song);
}
