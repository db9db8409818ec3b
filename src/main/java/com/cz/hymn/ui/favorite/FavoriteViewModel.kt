/*
 * Holds the state of the favorites screen: image collections, the user's favorite images, the song
 * list derived from them, and the online recommend and hottest lists. reload fetches collections
 * inside launch, while favorites are fetched directly on the calling thread. applyFilter then
 * rebuilds songs from favoriteImages using a collection id and a name filter, and remembers both
 * so toggleFavorite can apply them again. Observers receive the same mutable lists the model keeps
 * editing, through the LiveData fields. loadHottests and loadRecommends return early when offline
 * or when their list already has entries, and failures from the repository are shown through
 * toastMessage.
 */
package com.cz.hymn.ui.favorite

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.FavoriteImage
import com.cz.hymn.model.entity.Hottest
import com.cz.hymn.model.entity.ImageCollection
import com.cz.hymn.model.entity.Recommend
import com.cz.hymn.model.entity.Song

import app.core.AppSettings
import app.core.ErrorLogger

import events.NotifyEvent
import events.NotifyEventType

import java.util.Vector

import org.greenrobot.eventbus.EventBus

import util.result.Result

import app.sync.FavoriteSync

import app.util.DateUtils
import app.util.Logger
import app.util.NetworkUtils

class FavoriteViewModel : BaseViewModel() {
    /**
     * init puts the entries with id -1 and id 0 first, and loadCollections keeps the first two
     * entries while replacing the rest.
     */
    private val collections: MutableList<ImageCollection> = Vector()
    private val favoriteImages: MutableList<FavoriteImage> = Vector()
    val recommends: MutableList<Recommend> = Vector()
    val hottests: MutableList<Hottest> = Vector()
    /**
     * Remembered by applyFilter so toggleFavorite can filter again the same way; -1 disables the
     * collection check.
     */
    private var currentCollectionId: Int = 0
    private val repository = FavoriteSync()
    private val collectionsLiveData: MutableLiveData<List<ImageCollection>> = MutableLiveData()
    /**
     * Rebuilt only by applyFilter; loadFavoriteImages clears it without refilling it.
     */
    var songs: MutableList<Song> = Vector()
    private val favoriteImagesLiveData: MutableLiveData<List<FavoriteImage>> = MutableLiveData()
    private val recommendsLiveData: MutableLiveData<List<Recommend>> = MutableLiveData()
    private val hottestLiveData: MutableLiveData<List<Hottest>> = MutableLiveData()
    /**
     * Set to false when a recommend fetch starts and to true after it ends, whether it failed or
     * succeeded.
     */
    val recommendLoadedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val favoriteButtonTextLiveData: MutableLiveData<String> = MutableLiveData()
    var selectedSong: Song? = null
        private set
    private var currentFilter = ""

    init {
        collections.add(ImageCollection(-1, "全部", ""))
        collections.add(ImageCollection(0, "待分类", ""))
        currentFilter = ""
    }

    fun getCollections(): MutableList<ImageCollection> = collections

    fun getCollectionsLiveData(): MutableLiveData<List<ImageCollection>> = collectionsLiveData

    @JvmName("getFavoriteImagesLiveData")
    fun getFavoriteImagesLiveData(): MutableLiveData<List<FavoriteImage>> = favoriteImagesLiveData

    @JvmName("getRecommendsLiveData")
    fun getRecommendsLiveData(): MutableLiveData<List<Recommend>> = recommendsLiveData

    @JvmName("getHottestLiveData")
    fun getHottestLiveData(): MutableLiveData<List<Hottest>> = hottestLiveData

    private fun findCollection(id: Int): ImageCollection? {
        return collections.firstOrNull { it.id == id }
    }

    /**
     * A positive song id is compared with imageId only, so song id 12 matches a favorite with
     * imageId 12 whatever its imageCode. A song with id 0 or below is compared by imageCode.
     */
    fun findFavoriteImage(song: Song?): FavoriteImage? {
        if (song == null) return null
        return favoriteImages.firstOrNull { imageCollection ->
            if (song.id > 0 && imageCollection.imageId == song.id) {
                return@firstOrNull true
            }

            // Songs without a positive id are matched by their image code
            if (song.id <= 0 && song.imageCode == imageCollection.imageCode) {
                return@firstOrNull true
            }

            return@firstOrNull false
        }
    }

    fun reload() {
        loadCollections()
        loadFavoriteImages()
    }

    /**
     * Runs on the caller's thread with no launch. Both lists are cleared first, so a thrown
     * exception leaves them empty and the LiveData unchanged. applyFilter must run afterwards to
     * fill songs.
     */
    fun loadFavoriteImages() {
        favoriteImages.clear()
        songs.clear()

        try {
            val favorites = repository.getFavoriteImages()
            for (favoriteImage in favorites) {
                favoriteImages.add(favoriteImage)
            }
            favoriteImagesLiveData.setValue(favoriteImages)
        } catch (e: Exception) {
            ErrorLogger.logException(e, "loadFavoriteImages", Logger)
        }
    }

    /**
     * The favorite is looked up before launch, so whether to remove or add is decided from the
     * list as it stands at call time. A null collection becomes 0.
     */
    fun toggleFavorite(song: Song, targetCollection: ImageCollection?) {
        val collectionId = targetCollection?.id ?: 0
        val existing = findFavoriteImage(song)

        launch {
            if (existing != null) {
                val success = repository.deleteFavorite(song)
                if (success) {
                    favoriteImages.remove(existing)
                    toastMessage.setValue("已将 " + song.name + " 从收藏中移除")
                }
            } else {
                val success = repository.addFavorite(song, collectionId)
                if (success) {
                    // Built locally with id 0 and the current timestamp and put at index 0, so
                    // before any sorting the newest favorite comes first. song.bookName must be
                    // non-null at this point.
                    val favoriteImage = FavoriteImage(
                        0,
                        song.id,
                        song.imageCode,
                        collectionId,
                        false,
                        DateUtils.currentTimestamp(),
                        0,
                        null
                    )
                    favoriteImage.name = song.name
                    favoriteImage.no = song.no
                    favoriteImage.multiTag = song.multiTag
                    favoriteImage.isAddendum = song.isAddendum
                    favoriteImage.gid = song.gId
                    favoriteImage.bid = song.bId
                    favoriteImage.bookName = song.bookName!!
                    favoriteImages.add(0, favoriteImage)
                    toastMessage.setValue("已将 " + song.name + " 添加到我的收藏")
                }
            }

            // Runs even when the repository call failed, so songs is rebuilt from the list as it
            // stands with the last collection and filter.
            applyFilter(currentCollectionId, currentFilter)
            EventBus.getDefault().post(NotifyEvent(NotifyEventType.RefreshFavorite))
            // The button reflects the selected song when there is one, otherwise the song that was
            // just toggled.
            favoriteButtonTextLiveData.setValue(if (isFavorite(selectedSong ?: song)) "取消收藏" else "添加收藏")
        }
    }

    fun selectSong(song: Song) {
        selectedSong = song
        favoriteButtonTextLiveData.setValue(if (isFavorite(song)) "取消收藏" else "添加收藏")
    }

    /**
     * favoriteOrder 1 sorts favoriteImages in place by localTimestamp from oldest to newest, and 2
     * sorts from newest to oldest. Any other value keeps the current list order.
     */
    fun applyFilter(collectionId: Int, filter: String) {
        currentCollectionId = collectionId
        currentFilter = filter
        songs.clear()
        if (AppSettings.favoriteOrder == 1) {
            if (favoriteImages.size > 1) {
                favoriteImages.sortBy { it.localTimestamp }
            }
        } else if (AppSettings.favoriteOrder == 2) {
            if (favoriteImages.size > 1) {
                favoriteImages.sortByDescending { it.localTimestamp }
            }
        }
        // Example with collectionId 3 and filter "x": an image in collection 5 is skipped, an
        // image in 3 whose book is unknown is skipped, and a name without "x" is skipped.
        for (image in favoriteImages) {
            if (collectionId != -1 && image.collectionId != collectionId) {
                continue
            }

            // Favorites whose book name does not resolve stay in favoriteImages but never reach
            // songs.
            val book = Book.findByName(image.bookName)
            if (book == null) {
                continue
            }
            val song = Song(
                image.imageId,
                book.id,
                image.name,
                "",
                image.no,
                image.multiTag,
                image.isAddendum,
                image.gid,
                image.bid
            )
            song.bookName = image.bookName

            // An empty filter keeps every song; otherwise the name must contain the filter as a
            // case-sensitive substring.
            if (!TextUtils.isEmpty(filter) && !song.name.contains(filter)) {
                continue
            }

            songs.add(song)
        }
        // Posts favoriteImages, not songs; observers read the filtered result from the public
        // songs field.
        favoriteImagesLiveData.setValue(favoriteImages)
    }

    fun loadHottests() {
        if (!NetworkUtils.isAvailable()) {
            toastMessage.setValue(context.getString(R.string.network_not_available))
            return
        }
        // The network check comes first, so an offline call shows the toast even when data is
        // cached. A successful fetch that keeps no entries leaves the list empty, so the next call
        // fetches again.
        if (hottests.size != 0) return

        loading.setValue(true)
        launch {
            val result = repository.fetchHottest()
            if (result is Result.Error) {
                toastMessage.setValue(result.exception.message)
            } else if (result is Result.Success) {
                val hottestList: List<Hottest> = result.data!!
                for (hottest in hottestList) {
                    // Entries whose book name is not found by Book.findByName are dropped.
                    if (Book.findByName(hottest.bookName) != null) {
                        hottests.add(hottest)
                    }
                }
                hottestLiveData.setValue(hottests)
            }
            // Reset after either outcome so the loading indicator never stays on.
            loading.setValue(false)
        }
    }

    fun loadRecommends() {
        if (!NetworkUtils.isAvailable()) {
            toastMessage.setValue(context.getString(R.string.network_not_available))
            return
        }
        if (recommends.size != 0) return

        loading.setValue(true)
        recommendLoadedLiveData.setValue(false)
        launch {
            val result = repository.fetchRecommend()
            if (result is Result.Error) {
                toastMessage.setValue(result.exception.message)
            } else if (result is Result.Success) {
                val recommendList: List<Recommend> = result.data!!
                for (recommend in recommendList) {
                    if (Book.findByName(recommend.bookName) != null) {
                        recommends.add(recommend)
                    }
                }
                recommendsLiveData.setValue(recommends)
            }
            loading.setValue(false)
            recommendLoadedLiveData.setValue(true)
        }
    }

    /**
     * The collection the server returns is matched by id: an unknown id is appended, while a known
     * id has its name and remark updated in place.
     */
    fun saveCollection(collection: ImageCollection) {
        launch {
            loading.setValue(true)
            val result = repository.uploadCollection(collection)
            if (result is Result.Error) {
                toastMessage.setValue(result.exception.message)
            } else if (result is Result.Success) {
                val remote = result.data!!
                val existingCollection = findCollection(remote.id)
                if (existingCollection == null) {
                    collections.add(remote)
                } else {
                    existingCollection.name = remote.name
                    existingCollection.remark = remote.remark
                }
                collectionsLiveData.setValue(collections)
            }
            loading.setValue(false)
        }
    }

    /**
     * Only the success of fetchCollectionImages matters here; its data is not used.
     */
    fun deleteCollection(collection: ImageCollection) {
        launch {
            val result = repository.fetchCollectionImages(
                App.currentUserId(),
                collection.id
            )
            if (result is Result.Error) {
                toastMessage.setValue(result.exception.message)
            } else if (result is Result.Success) {
                // Walks backwards so removeAt does not shift entries that have not been checked
                // yet.
                var i = favoriteImages.size - 1
                while (i >= 0) {
                    if (favoriteImages[i].collectionId == collection.id) {
                        favoriteImages.removeAt(i)
                    }
                    i--
                }

                // Removal relies on ImageCollection equality with the object passed in.
                collections.remove(collection)
                collectionsLiveData.setValue(collections)
                favoriteImagesLiveData.setValue(favoriteImages)
            }
        }
    }

    fun isFavorite(song: Song): Boolean {
        return findFavoriteImage(song) != null
    }

    /**
     * A null result from the repository leaves the list untouched, but the LiveData is still set
     * and loading is cleared.
     */
    private fun loadCollections() {
        launch {
            loading.setValue(true)
            val remoteCollections = repository.getImageCollections(
                App.currentUserId()
            )
            if (remoteCollections != null) {
                // Indices 0 and 1 hold the built-in collections and are kept
                var i = collections.size - 1
                // Example: with size 5, indices 4, 3 and 2 are removed, leaving the two entries
                // from init.
                while (2 <= i) {
                    collections.removeAt(i)
                    i--
                }
                for (collection in remoteCollections) {
                    collections.add(collection)
                }
            }
            loading.setValue(false)
            collectionsLiveData.setValue(collections)
        }
    }
}
