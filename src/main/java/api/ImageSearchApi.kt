/*
 * Searches images by posting the keyword list as a JSON body, with login name, book id and music
 * type sent as headers.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.SearchImage
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ImageSearchApi {
    @POST("image/search")
    suspend fun searchImages(@Header("loginName") loginName: String, @Body keys: List<String>, @Header("bookId") bookId: Int, @Header("musicType") musicType: Int): ActionResult<out List<SearchImage>>
}
