/*
 * Reads and edits a user's favorite books, favorite images and image collections, and fetches the
 * hottest and recommended lists. Per-user reads identify the user by a loginName header. Writes
 * post the entity as a JSON body, except collection deletion, which sends loginName and id as
 * headers.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.CustomBook
import com.cz.hymn.model.entity.FavoriteImage
import com.cz.hymn.model.entity.Hottest
import com.cz.hymn.model.entity.ImageCollection
import com.cz.hymn.model.entity.Recommend
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface FavoriteApi {
    /**
     * ts is a Long here, unlike the Int timestamps in the catalogue and config calls.
     */
    @GET("favorite/books")
    suspend fun getFavoriteBooks(@Header("loginName") loginName: String, @Query("ts") timestamp: Long): ActionResult<out List<CustomBook>>

    @POST("favorite/books")
    suspend fun addFavoriteBook(@Body customBook: CustomBook): ActionResult<CustomBook>

    @GET("favorite/images")
    suspend fun getFavoriteImages(@Header("loginName") loginName: String, @Query("ts") timestamp: Long): ActionResult<out List<FavoriteImage>>

    @POST("favorite/image")
    suspend fun addFavoriteImage(@Body image: FavoriteImage): ActionResult<String>

    @POST("favorite/image/delete")
    suspend fun deleteFavoriteImage(@Body image: FavoriteImage): ActionResult<String>

    @GET("favorite/collections")
    suspend fun getImageCollections(@Header("loginName") loginName: String): ActionResult<out List<ImageCollection>>

    /**
     * The hottest and recommended lists take no login name, so they are the same for every user.
     */
    @GET("favorite/hottest")
    suspend fun getHottest(): ActionResult<out List<Hottest>>

    @GET("favorite/recommended")
    suspend fun getRecommended(): ActionResult<out List<Recommend>>

    @POST("favorite/collection")
    suspend fun saveCollection(@Body collection: ImageCollection): ActionResult<ImageCollection>

    @POST("favorite/collection/delete")
    suspend fun deleteCollection(
        @Header("loginName") loginName: String,
        @Header("id") id: Int
    ): ActionResult<String>
}
