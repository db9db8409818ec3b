/*
 * Fetches the download list, text and lyric content by id, and streams arbitrary files from a full
 * URL.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.DownloadBook
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {
    @GET
    @Streaming
    fun downloadFile(@Url url: String): Call<ResponseBody>

    @GET("download/list")
    suspend fun getDownloadList(): ActionResult<out List<DownloadBook>>?

    @GET("download/text")
    suspend fun getDownloadText(@Query("id") id: Int): ActionResult<String>?

    @GET("download/lrc")
    suspend fun getDownloadLrc(@Query("id") id: Int): ActionResult<String>?
}
