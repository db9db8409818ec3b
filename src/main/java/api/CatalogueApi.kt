/*
 * Fetches catalogue songs for a login name and the book list from the server, both passing an Int
 * timestamp in the ts query parameter.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface CatalogueApi {
    @GET("catalogue/image")
    suspend fun getCatalogueImages(@Header("loginName") loginName: String, @Query("ts") timestamp: Int): ActionResult<out List<Song>>

    @GET("catalogue/book")
    suspend fun getCatalogueBooks(@Query("ts") timestamp: Int): ActionResult<out List<Book>>
}
