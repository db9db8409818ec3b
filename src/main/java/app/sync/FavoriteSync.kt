/*
 * Keeps a user's favorite images and custom books in a local database in step with a server, and
 * caches image collections as JSON in a preference. Adding and deleting a favorite writes locally
 * first, stamped with one timestamp, and calls the server at once only when the network is
 * available and a login name is set. syncFavorites reads the newest local book ts and favorite ut,
 * fetches server changes newer than those, merges them through database actions and posts EventBus
 * notifications. It then pushes local books, and favorites with a zero upload timestamp, to the
 * server.
 */
package app.sync

import android.text.TextUtils
import api.ApiClient2
import app.util.DateUtils
import app.util.JsonCodec
import app.util.Logger
import app.util.NetworkUtils
import com.cz.hymn.App
import com.cz.hymn.model.entity.CustomBook
import com.cz.hymn.model.entity.FavoriteImage
import com.cz.hymn.model.entity.Hottest
import com.cz.hymn.model.entity.ImageCollection
import com.cz.hymn.model.entity.Recommend
import com.cz.hymn.model.entity.Song
import app.database.LocalDatabaseHolder
import org.jetbrains.anko.db.select
import events.NotifyEvent
import events.NotifyEventType
import kotlin.jvm.internal.Ref
import preference.PreferenceProperty
import org.greenrobot.eventbus.EventBus
import util.result.Result
import java.util.Vector

class FavoriteSync: ApiRequester() {

    /**
     * Persisted under the preference key; an empty string means no cached collections.
     */
    var collectionJson by PreferenceProperty("ImageCollections", "")

    private val database = LocalDatabaseHolder.getInstance(App.settings.getContext())

    internal val bookTable = "Book"
    internal val favoriteTable = "FavoriteImage"

    var metadataKey = "metadata"

    fun containsSong(song: Song): Boolean {
        // The database action sets this ref from inside the block; the result stays false unless
        // SongImageExistsCheck sets it.
        val contains = Ref.BooleanRef()
        database.use(SongImageExistsCheck(song, this, contains))
        return contains.element
    }

    // Cached collections are returned unless the server delivers a fresh list
    suspend fun getImageCollections(loginName: String): List<ImageCollection>? {
        var imageCollections: List<ImageCollection>? = null
        // If the cached JSON fails to parse, the error is only logged and the result stays null
        // unless the server call below succeeds.
        if (collectionJson.isNotEmpty()) {
            try {
                val collections = JsonCodec.fromJson(collectionJson, Array<ImageCollection>::class.java)
                imageCollections = collections.toMutableList()
            } catch (e: Exception) {
                Logger.d("getImageCollections", e)
            }
        }
        // With an empty login name no request is made, so the cached list, or null, is returned.
        if (loginName.isNotEmpty()) {
            val result = executeApiCall { ImageCollectionQuery(loginName) }
            if (result is Result.Success) {
                // A successful response replaces the cache, so a later call that fails or is made
                // offline still returns this list.
                collectionJson = JsonCodec.toJson(result.data)
                imageCollections = result.data
            }
        }
        return imageCollections
    }

    fun getFavoriteImages(): List<FavoriteImage> {
        var favoriteImages = mutableListOf<FavoriteImage>()
        // The loader fills the list first; the query below appends rows that have ImageId 0 and an
        // ImageCode, ordered by code, to the same list.
        database.use(FavoriteImageLoader(favoriteImages))
        database.use {
            val query = select(favoriteTable)
                .whereArgs("ImageId=0 and ImageCode is not null")
                .orderBy("ImageCode")
            query.exec(FavoriteImageReader(favoriteImages))
        }
        return favoriteImages
    }

    suspend fun addFavorite(song: Song, collectionId: Int): Boolean {
        // The same timestamp goes into the local row and the server payload.
        val now = DateUtils.currentTimestamp()
        database.use(ImageUpsertTransaction(song, this, collectionId, now))
        // Offline or without a login only the local write happens; the API result is ignored and
        // true is returned either way.
        if (NetworkUtils.isAvailable()
            && !TextUtils.isEmpty(App.settings.getLoginName2())) {
            val favorite = FavoriteImage(
                id = 0,
                imageCode= song.imageCode,
                imageId = song.id,
                collectionId = collectionId,
                isDeleted = false,
                localTimestamp = now,
                loginName = App.settings.getLoginName2())
            val favoriteService = ApiClient2.infoApi
            executeApiCall { favoriteService.addFavoriteImage(favorite) }
        }
        return true;
    }

    private suspend fun checkBooksOnline(ts: Long) {
        val loginName = App.settings.getLoginName2()
        val result = fetchCustomBooks(loginName, ts)
        // A fetch error is only logged; the upload of local books below still runs.
        if (result is Result.Error) {
            Logger.d("checkBooksOnline", result.exception)
        } else if (result is Result.Success) {
            database.use(CustomBookSaveAction(result, this))
            EventBus.getDefault().post(NotifyEvent(NotifyEventType.UpdateCatalogue))
        }

        val books: MutableList<CustomBook> = Vector<CustomBook>()
        database.use(CustomBookQuery(this, books))
        // Uploads run one after another; a failed upload is logged and the loop moves on to the
        // next book.
        books.forEach {
            val uploadResult = uploadBook(it)
            if (uploadResult is Result.Error) {
                Logger.d("checkBooksOnline", uploadResult.exception)
            }
        }
    }

    suspend fun syncFavoriteImages(timestamp: Long, addtionalAction: String? = null) {
        // The local rows are read before the server fetch; the same list is handed to the merge
        // action and then drives the upload loop.
        val favoriteImages = Vector<FavoriteImage>()
        database.use {
            select(
                favoriteTable,
                "id", "ImageId", "ImageCode", "CollectionId",
                "IsDeleted", "lt", "ut"
            ).exec(FavoriteImageRowReader(favoriteImages))
        }
        val loginName = App.settings.getLoginName2()
        val result = fetchFavoriteImagesRemote(loginName, timestamp)
        if (result is Result.Error) {
            // On failure the user sees a toast, but pending local changes are still pushed below.
            App.settings.showToast("同步失败")
            Logger.d("checkImagesOnline", result.exception)
        } else if (result is Result.Success) {
            database.use(FavoriteImageMergeAction(result, favoriteImages, this))
            // Only whether addtionalAction is null matters; its text is not used.
            if (addtionalAction != null) {
                EventBus.getDefault().post(NotifyEvent(NotifyEventType.CheckImages))
            }
            EventBus.getDefault().post(NotifyEvent(NotifyEventType.RefreshFavorite))
        }


        // Push local changes that have not been uploaded yet
        try {
            favoriteImages.forEach {
                // A zero upload timestamp marks a row not yet sent; deleted rows go to the delete
                // call, the others are uploaded, and the returned Results are not checked.
                if (it.uploadTimestamp == 0L) {
                    it.loginName = App.settings.getLoginName2()
                    if (it.isDeleted) {
                        deleteImage(it)
                        Logger.log("check delete favoriteImage:" + it.imageId + it.imageCode)
                    } else {
                        uploadImage(it)
                        Logger.log("check upload favoriteImage:" + it.imageId + it.imageCode)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d("upload favoriteImage ", e)
        }
    }

    suspend fun syncFavorites(addtionalAction: String? = null) {
        // Without network or a login name nothing is synced.
        if (!NetworkUtils.isAvailable()
            || TextUtils.isEmpty(App.settings.getLoginName2())) {
            return
        }
        // Latest local timestamps decide which server changes are fetched
        val maxLTime = Ref.LongRef()
        // LongRef starts at 0, so if a reader leaves a ref unset, 0 is passed as the lower bound
        // of the fetch.
        val maxUTime = Ref.LongRef()
        database.use {
            select(bookTable, "MAX(ts) as maxTime"
            ).exec(MaxTimeReader(maxLTime))
            select(favoriteTable, "MAX(ut) as maxTime"
            ).exec(MaxTimeLoader(maxUTime))
        }
        // Books are synced before images, and both steps run in sequence within this coroutine.
        checkBooksOnline(maxLTime.element)
        syncFavoriteImages(maxUTime.element, addtionalAction)
    }

    suspend fun deleteFavorite(song: Song): Boolean {
        val now = DateUtils.currentTimestamp()
        // The local row is updated with the current timestamp before any network call.
        database.use(SongImageDeleter(song, this, now))
        if (NetworkUtils.isAvailable()
            && !TextUtils.isEmpty(App.settings.getLoginName2())) {
            // The payload carries isDeleted false and collection 0; the delete endpoint is what
            // marks the removal.
            val favorite = FavoriteImage(
                id = 0,
                imageCode= song.imageCode,
                imageId = song.id,
                collectionId = 0,
                isDeleted = false,
                localTimestamp = now,
                loginName = App.settings.getLoginName2())
            val favoriteService = ApiClient2.infoApi
            executeApiCall { favoriteService.deleteFavoriteImage(favorite) }
        }
        return true
    }

    private suspend fun fetchCustomBooks(loginName: String, timestamp: Long): Result<List<CustomBook>> {
        return executeApiCall { CustomBookQuery2(loginName, timestamp) }
    }

    private suspend fun fetchFavoriteImagesRemote(loginName: String, timestamp: Long): Result<List<FavoriteImage>> {
        return executeApiCall { FavoriteImageQuery(loginName, timestamp) }
    }

    suspend fun fetchHottest(): Result<List<Hottest>> {
        return executeApiCall { HottestQuery() }
    }

    suspend fun fetchRecommend(): Result<List<Recommend>> {
        return executeApiCall { RecommendQuery() }
    }

    private suspend fun uploadImage(data: FavoriteImage): Result<String> {
        // FavoriteImageRequest is invoked here, and executeApiCall wraps its outcome in a Result.
        return executeApiCall { FavoriteImageRequest(data)() }
    }

    suspend fun uploadBook(data: CustomBook): Result<CustomBook> {
        return executeApiCall { CustomBookRequest(data)() }
    }

    suspend fun uploadCollection(data: ImageCollection): Result<ImageCollection> {
        return executeApiCall { ImageCollectionRequest(data)() }
    }

    private suspend fun deleteImage(data: FavoriteImage): Result<String> {
        // Sends a favorite flagged as deleted in the local table to the server's delete call.
        return executeApiCall { FavoriteImageCall(data) }
    }

    suspend fun fetchCollectionImages(loginName: String, id: Int): Result<String> {
        return executeApiCall { StringIntRequest(loginName, id) }
    }

    companion object {
        /**
         * Lets the helper database actions read the table names from a FavoriteSync instance.
         */
        internal fun favoriteBookTableName(sync: FavoriteSync) = sync.bookTable
        internal fun imageTableName(sync: FavoriteSync) = sync.favoriteTable
    }

}
