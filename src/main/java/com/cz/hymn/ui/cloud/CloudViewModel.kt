/*
 * Holds the song lists for the cloud music screens. Each loader fetches its list once, from
 * MusicApi or from local records via BookRepository. It drops any item whose book Book.findById
 * cannot find, or, when the favorite-only preference is on, whose book is not a favorite. It then
 * publishes the filled Vector through the matching LiveData. A non-empty list makes its loader
 * return early, so emptying a list is what allows a reload. The loading flag is raised before each
 * list fetch and lowered in the same launched block after either result, and failures become
 * toastMessage text.
 */
package com.cz.hymn.ui.cloud

import androidx.lifecycle.MutableLiveData
import app.sync.BookRepository
import app.sync.MusicApi
import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.Song
import util.result.Result
import preference.PreferenceProperty
import java.util.Vector
import app.util.NetworkUtils

class CloudViewModel : BaseViewModel() {

    companion object {
        private const val KEY_ONLY_FAVORITE = "OnlyShowFavorite"
    }

    /**
     * Persisted through PreferenceProperty under KEY_ONLY_FAVORITE, default false. Each loader
     * reads it while filtering, so items already in a list reflect the value in force when they
     * were added.
     */
    var onlyShowFavorite by PreferenceProperty(KEY_ONLY_FAVORITE, false)

    /**
     * Receives the new filter value at the end of toggleFavoriteFilter and carries no list itself.
     */
    val favoriteFilter = MutableLiveData<Boolean>()

    private val repository = MusicApi()

    /**
     * Filled only by loadRelatedMusic and never filtered by book or favorite status.
     */
    val allMusic: MutableList<Music> = Vector<Music>()
    /**
     * Each LiveData is given the same Vector instance its list uses, so observers see later adds
     * and removes; assigning value again is what notifies them.
     */
    val allMusicLive = MutableLiveData<List<Music>>()

    val favoriteMusic: MutableList<Music> = Vector<Music>()
    val favoriteMusicLive = MutableLiveData<List<Music>>()

    val downloadedMusic: MutableList<Music> = Vector<Music>()
    val downloadedMusicLive = MutableLiveData<List<Music>>()

    val recentMusic: MutableList<Music> = Vector<Music>()
    val recentMusicLive = MutableLiveData<List<Music>>()

    val localMusic: MutableList<Music> = Vector<Music>()
    val localMusicLive = MutableLiveData<List<Music>>()

    val uploadedMusic: MutableList<Music> = Vector<Music>()
    val uploadedMusicLive = MutableLiveData<List<Music>>()

    fun loadRecentMusic() {

        // The network check comes before the cache check, so when offline the toast is shown even
        // if recentMusic already holds items.
        if (!NetworkUtils.isNetworkAvailable()) {
            toastMessage.value = resources.getString(R.string.network_not_available)
            return
        } else if (recentMusic.size > 0) {
            return
        }

        loading.value = true

        launch {

            when (val result = repository.getDefaultMusicList()) {
                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }

                is Result.Success -> {
                    for (music in result.data) {

                        // With the filter on, three results where one bookId finds no Book and one
                        // book is not a favorite leave one item added.
                        val book = Book.findById(music.bookId) ?: continue

                        if (onlyShowFavorite && !book.isFavorite) {
                            continue
                        }

                        recentMusic.add(music)
                    }

                    recentMusicLive.value = recentMusic
                }
            }

            // Reached after both branches, so the loading flag clears on errors too.
            loading.value = false
        }
    }

    fun loadLocalMusic() {

        // No network check here because the records come from BookRepository rather than MusicApi.
        if (localMusic.size > 0) {
            return
        }

        loading.value = true

        launch {

            for (music in BookRepository().loadRecords()) {

                val book = Book.findById(music.bookId) ?: continue

                if (onlyShowFavorite && !book.isFavorite) {
                    continue
                }

                localMusic.add(music)
            }

            // There is no Result wrapper on this path, so no error toast is possible.
            localMusicLive.value = localMusic

            loading.value = false
        }
    }

    fun loadDownloadedMusic() {

        if (!NetworkUtils.isNetworkAvailable()) {
            toastMessage.value = resources.getString(R.string.network_not_available)
            return
        } else if (downloadedMusic.size > 0) {
            return
        }

        loading.value = true

        launch {

            // The result of getNewMusic fills downloadedMusic.
            when (val result = repository.getNewMusic()) {
                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }

                is Result.Success -> {
                    for (music in result.data) {

                        val book = Book.findById(music.bookId) ?: continue

                        if (onlyShowFavorite && !book.isFavorite) {
                            continue
                        }

                        downloadedMusic.add(music)
                    }

                    downloadedMusicLive.value = downloadedMusic
                }
            }

            loading.value = false
        }
    }

    fun loadFavoriteMusic() {

        if (!NetworkUtils.isNetworkAvailable()) {
            toastMessage.value = resources.getString(R.string.network_not_available)
            return
        } else if (favoriteMusic.size > 0) {
            return
        }

        loading.value = true

        launch {

            // The result of getHotMusic fills favoriteMusic.
            when (val result = repository.getHotMusic()) {
                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }

                is Result.Success -> {
                    for (music in result.data) {

                        val book = Book.findById(music.bookId) ?: continue

                        if (onlyShowFavorite && !book.isFavorite) {
                            continue
                        }

                        favoriteMusic.add(music)
                    }

                    favoriteMusicLive.value = favoriteMusic
                }
            }

            loading.value = false
        }
    }

    fun loadUploadedMusic() {

        if (!NetworkUtils.isNetworkAvailable()) {
            toastMessage.value = resources.getString(R.string.network_not_available)
            return
        } else if (uploadedMusic.size > 0) {
            return
        }

        loading.value = true

        launch {

            // loginName is read inside the coroutine, and this loader does not check login first.
            val authorizedId = App.settings.loginName

            when (val result = repository.getFavoriteMusic(authorizedId)) {
                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }

                is Result.Success -> {
                    for (music in result.data) {

                        val book = Book.findById(music.bookId) ?: continue

                        if (onlyShowFavorite && !book.isFavorite) {
                            continue
                        }

                        uploadedMusic.add(music)
                    }

                    uploadedMusicLive.value = uploadedMusic
                }
            }

            loading.value = false
        }
    }

    /**
     * There is no cache check, so every call fetches again by song.id.
     */
    fun loadRelatedMusic(song: Song) {

        if (!NetworkUtils.isNetworkAvailable()) {
            toastMessage.value = resources.getString(R.string.network_not_available)
            return
        }

        loading.value = true

        launch {

            when (val result = repository.getMusicByImageId(song.id)) {
                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }

                is Result.Success -> {
                    // The list is cleared only on success; after an error, the previous related
                    // list stays visible.
                    allMusic.clear()
                    for (item in result.data) {
                        allMusic.add(item)
                    }

                    allMusicLive.value = allMusic
                }
            }

            loading.value = false
        }
    }

    fun likeMusic(music: Music) {

        // Requires login. This path never touches the loading flag, and a success changes no list.
        if (!App.settings.isLoggedIn(context)) {
            toastMessage.value = "此操作需要先登录"
            return
        }

        launch {

            val authorizedId = App.settings.loginName

            // Sends loginName and musicId through shareSongList; success only shows a toast.
            when (val result = repository.shareSongList(authorizedId, music.musicId)) {
                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }

                is Result.Success -> {
                    toastMessage.value = "已赞"
                }
            }
        }
    }

    fun unlikeMusic(music: Music) {
        launch {

            val authorizedId = App.settings.loginName

            when (val result = repository.renameSongList(authorizedId, music.musicId)) {
                is Result.Error -> {
                    toastMessage.value = result.exception.message
                }

                is Result.Success -> {
                    // Vector.remove matches by equals; the same list is assigned again so
                    // observers refresh.
                    uploadedMusic.remove(music)
                    uploadedMusicLive.value = uploadedMusic
                }
            }
        }
    }

    fun toggleFavoriteFilter() {

        // The setter writes the new value to the persisted preference.
        onlyShowFavorite = !onlyShowFavorite

        // Cached remote lists are cleared so they reload with the new filter
        favoriteMusic.clear()
        // localMusic and allMusic are not cleared, so they keep their current contents.
        downloadedMusic.clear()
        recentMusic.clear()
        uploadedMusic.clear()

        // Set after the lists are emptied, so an observer that calls a loader in response finds an
        // empty list and fetches again.
        favoriteFilter.value = onlyShowFavorite
    }
}
