/*
 * Binds a list_item_song_same row of five TextViews to one Song through AndroidX data binding,
 * with the same view fields as ListItemFavoriteImageBinding except the ImageView. Every static
 * bind and inflate overload resolves to ViewDataBinding with R.layout.list_item_song_same, and the
 * concrete subclass returned implements setSong.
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
import com.cz.hymn.model.entity.Song;

public abstract class ListItemSongSameBinding extends ViewDataBinding {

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
	 * All five view parameters are TextViews, so arguments are matched purely by position and a
	 * swapped pair still compiles.
	 */
	public ListItemSongSameBinding(Object bindingComponent, View root, int localFieldCount, TextView nom, TextView page, TextView text, TextView fourthTextView, TextView fifthTextView) {
		super(bindingComponent, root, localFieldCount);
		this.nom = nom;
		this.page = page;
		this.text = text;
		this.fourthTextView = fourthTextView;
		this.fifthTextView = fifthTextView;
	}

	public static ListItemSongSameBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ListItemSongSameBinding bind(@NonNull View view, @Nullable Object obj) {
		// The cast assumes the view came from list_item_song_same; the layout id decides which
		// binding class is built.
		return (ListItemSongSameBinding) ViewDataBinding.bind(obj, view, R.layout.list_item_song_same);
	}

	@NonNull
	public static ListItemSongSameBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ListItemSongSameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// Passes viewGroup and attachToParent through with the default component. With a non-null
		// viewGroup and false, the row gets its layout parameters from the parent without being
		// added to it.
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ListItemSongSameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
		return (ListItemSongSameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_song_same, viewGroup, attachToParent, obj);
	}

	@Deprecated
	@NonNull
	public static ListItemSongSameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
		return (ListItemSongSameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_song_same, null, false, obj);
	}

	@Nullable
	public Song getSong() {
		return song;
	}

	public abstract void setSong(@Nullable Song song);
}
