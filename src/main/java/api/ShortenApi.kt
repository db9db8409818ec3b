/*
 * Declares one POST endpoint that requests a shortened music link, sending the music and image ids
 * as headers.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import retrofit2.http.Header
import retrofit2.http.POST

interface ShortenApi {

    @POST("shorten/music")
    suspend fun shortenMusicLink(
        @Header("musicId") musicId:Int,
        @Header("imageId") imageId:Int,
    ): ActionResult<String?>?

}
