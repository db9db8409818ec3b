/*
 * Declares a play list row that has one cover image and a bindable SongList. Static inflate and
 * bind methods pass the list_item_play_list_add layout to ViewDataBinding and cast the result.
 * When no binding component is given, they use DataBindingUtil's default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cz.hymn.R;
import com.cz.hymn.model.entity.SongList;

public abstract  class ListItemPlayListAddBinding extends ViewDataBinding {

	@NonNull
	public final ImageView imgCover;

	/**
	 * Stays null until a subclass's setSongList stores a value.
	 */
	@androidx.databinding.Bindable
	 public SongList songList;
	public ListItemPlayListAddBinding(Object bindingComponent, View root_view, int localFieldCount
		, ImageView imgCover
	) {
		super(bindingComponent, root_view, localFieldCount);
		this.imgCover = imgCover;
	}
	/**
	 * Abstract, so how the song list reaches the cover image is up to the concrete binding.
	 */
	public abstract void setSongList(@Nullable SongList SongList);
	@Nullable
	public SongList getSongList() {
		return songList;
	}
	@NonNull
	public static ListItemPlayListAddBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static ListItemPlayListAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// A null parent means no layout parameters from a parent are applied to the row.
		return (ListItemPlayListAddBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_play_list_add, null, false, bindingComponent);
	}
	@NonNull
	public static ListItemPlayListAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated

	@NonNull
	public static ListItemPlayListAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// attachToRoot decides whether the row is added to root or only measured against it.
		return (ListItemPlayListAddBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_play_list_add, root, attachToRoot, bindingComponent);
	}

	public static ListItemPlayListAddBinding bind(@NonNull View root_view) {
		return bind(root_view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ListItemPlayListAddBinding bind(@NonNull View root_view, @Nullable Object bindingComponent){
		// Succeeds only when root_view is the root of an inflated list_item_play_list_add layout.
		return (ListItemPlayListAddBinding) ViewDataBinding.bind(bindingComponent, root_view, R.layout.list_item_play_list_add);
	}
}
