// Stand-in for the data-binding compiler's generated layout -> binding mapper of the app.
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps each layout (by resource name) to the binding class built for it, in app.databinding; the
 * class is constructed as new Impl(DataBindingComponent, View root). Layouts without an entry get no
 * binding (null), as with the real mapper.
 */
class DataBinderMapperImpl {
    private static final String PACKAGE = "app.databinding.";
    private static final Map<String, String> IMPLS = new HashMap<>();

    static {
        String[] pairs = {
            "activity_load", "LoadActivityBindingImpl",
            "activity_main", "MainActivityBinding2",
            "fragment_add_to_play_list", "AddToPlayListBinding",
            "fragment_alert", "SongPanelBindingImpl",
            "fragment_alert_list", "ListLayoutBinding",
            "fragment_alert_message", "AlertMessageBindingImpl",
            "fragment_book", "BookBinding",
            "fragment_catalogue", "FragmentCatalogueBindingImpl",
            "fragment_chose_songs", "ChoseSongsBindingImpl",
            "fragment_cloud", "CloudFragmentBinding2",
            "fragment_download", "DownloadFragmentBinding",
            "fragment_explorer", "ExplorerFragmentBindingImpl",
            "fragment_favorite", "FragmentFavoriteBindingImpl",
            "fragment_history", "HistoryBinding",
            "fragment_html", "HtmlFragmentBinding2",
            "fragment_image", "ImageViewBinding",
            "fragment_list_detail", "FragmentSongHomeBindingImpl",
            "fragment_list_edit", "SongListEditBindingImpl",
            "fragment_login", "LoginBinding",
            "fragment_lrc", "LrcFragmentBindingImpl",
            "fragment_main", "FragmentPlayBinding",
            "fragment_menu", "SettingsBinding2",
            "fragment_number", "FragmentNumberBindingImpl",
            "fragment_play", "FragmentPlayBinding3",
            "fragment_play_list", "PlayListBindingImpl",
            "fragment_root", "ViewPathBindingImpl",
            "fragment_same", "SameBinding",
            "fragment_search", "SearchFragmentBinding2",
            "fragment_settings", "SettingsBinding",
            "fragment_share", "FragmentShareBindingImpl",
            "fragment_sms", "SmsBindingImpl",
            "fragment_song_home", "HomeBinding",
            "fragment_song_list", "FragmentSongListBindingImpl",
            "fragment_song_personal", "SongHomeBinding",
            "fragment_song_search", "SearchBinding",
            "fragment_theme", "FragmentThemeBindingImpl",
            "fragment_transfer", "FragmentTransferBinding2",
            "fragment_transfer_client", "TransferClientBindingImpl",
            "fragment_transfer_server", "TransferServerBindingImpl",
            "fragment_web", "WebViewBinding",
            "fragment_words", "WordsFragmentBinding2",
            "list_item_alert_1", "TextItemBinding",
            "list_item_alert_2", "ListItemAlert2BindingImpl",
            "list_item_app", "AppInfoBinding",
            "list_item_catalogue_book", "BookItemBinding",
            "list_item_catalogue_song1", "ListItemCatalogueSongBindingImpl",
            "list_item_catalogue_song2", "SongItemBinding3",
            "list_item_catalogue_song3", "SongItemBinding4",
            "list_item_collection", "ListItemCollectionBindingImpl",
            "list_item_download", "ItemDownloadBinding",
            "list_item_explorer", "ExplorerItemBindingImpl",
            "list_item_favorite_hottest", "ListItemFavoriteHottestBindingImpl",
            "list_item_favorite_image", "SongItemBinding",
            "list_item_favorite_recommended", "RecommendItemBinding",
            "list_item_folder", "ExplorerItemBinding",
            "list_item_history", "ListItemHistoryBindingImpl",
            "list_item_lrc", "LrcLineBinding",
            "list_item_music", "MusicItemBinding2",
            "list_item_music_chose", "MusicItemBinding3",
            "list_item_music_my", "MusicItemDeleteBinding",
            "list_item_music_recommended", "MusicItemBinding4",
            "list_item_music_record", "MusicDetailBinding",
            "list_item_play_list", "MusicItemBindingImpl",
            "list_item_play_list_add", "SongListItemBinding2",
            "list_item_search_history", "ListItemSearchHistoryBindingImpl",
            "list_item_song_same", "SongNameItemBinding",
            "list_item_song_search", "SongItemBinding2",
            "list_item_transfer", "FileItemBinding",
            "list_same_music", "SongBookBindingImpl",
            "recycler_song_list_item", "PlayBarBinding",
            "spinner_dropdown", "ImageCollectionBinding",
            "view_cloud_common", "CloudBinding",
            "view_cloud_current", "CloudFragmentBinding",
            "view_favorite_dynamic", "RecommendedBinding",
            "view_favorite_my", "FavoriteFragmentBinding",
            "view_file_explorer_local", "ListWithActionsBinding",
            "view_file_explorer_web", "WebdavBindingImpl",
            "view_new_song_list", "ViewNewSongListBindingImpl",
            "view_settings_path", "PermissionBinding",
        };
        for (int i = 0; i < pairs.length; i += 2) {
            IMPLS.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * This stub picks the class from the layout's resource entry name alone and never reads the
     * root view's tag. The generated mapper checks that the root carries its "layout/<name>_0"
     * tag, throws when the tag is missing or belongs to another layout, and can pick a different
     * class for each layout variant.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        String impl = IMPLS.get(root.getResources().getResourceEntryName(layoutId));
        if (impl == null) {
            return null;
        }
        try {
            // The binding is built by reflection from the class name, so a missing or misnamed
            // entry fails only at run time, as an IllegalStateException; the generated mapper
            // calls each constructor directly.
            Constructor<?> ctor = Class.forName(PACKAGE + impl).getConstructor(DataBindingComponent.class, View.class);
            ctor.setAccessible(true); // an Impl may be package-private (one sits in a file of another name)
            return (ViewDataBinding) ctor.newInstance(component, root);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding class " + impl + " for this layout", e);
        }
    }
}
