/*
 * Declares one GET call that fetches the SongWords record for an id sent as the id query
 * parameter.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.SongWords
import retrofit2.http.GET
import retrofit2.http.Query

interface SongWordsApi {

    @GET("SongWords")
    suspend fun getSongWords(@Query("id") id: Int): ActionResult<SongWords?>?

}
