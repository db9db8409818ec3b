/*
 * Declares the Retrofit endpoints for music, song lists and cover images. Nearly every call is a
 * suspend function returning a nullable ActionResult, so callers check for null before reading it.
 * getFrontCover alone returns a Call marked @Streaming, so its body is read from the connection
 * rather than buffered, and the caller must execute it and close the body. The user is named per
 * call through a loginName header.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.SongList
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface MusicApi {


    /**
     * These three personal queries differ only in path; each identifies the user solely by the
     * loginName header.
     */
    @GET("music/my")
    suspend fun getMyMusic(@Header("loginName") loginName: String): ActionResult<List<Music>?>?

    @GET("music/Personal")
    suspend fun getPersonalMusic(@Header("loginName") loginName: String): ActionResult<List<Music>?>?

    @GET("music/PersonalSongList")
    suspend fun getPersonalSongLists(@Header("loginName") loginName: String): ActionResult<List<SongList>?>?

    @Multipart
    @POST("music/FrontCover/{id}")
    suspend fun uploadFrontCover(
        @Path("id") id: Int,
        @Header("loginName") loginName: String,
        @Part file: MultipartBody.Part
    ): ActionResult<Int>?
    @Streaming
    @GET("music/FrontCover/{id}")
    fun getFrontCover(@Path("id") id: Int): Call<ResponseBody>


    /**
     * From here ids travel in different places: a query here, a header for getMusicByImageId, a
     * path for deleteSongList. For addMusicsToList and removeMusicsFromList, Retrofit sends each
     * element of musicIds as its own header of that name, so ids [3, 7] give two musicIds headers.
     * getSongLists sends its id argument as the pos query.
     */
    @GET("music/list")
    suspend fun getSongListMusic(@Query("id") id: Int): ActionResult<List<Music>?>?

    @GET("music")
    suspend fun getMusicByImageId(
        @Header("imageId") imageId: Int
    ): ActionResult<List<Music>?>?

    @GET("music/recent")
    suspend fun getRecentMusic(): ActionResult<List<Music>?>?


    @GET("music/info")
    suspend fun getMusicInfo(
        @Header("musicId") musicId: Int
    ): ActionResult<Music?>?


    @POST("music/list/add")
    suspend fun addSongList(
        @Body data: SongList
    ): ActionResult<SongList?>?

    @POST("music/list/update")
    suspend fun updateSongList(@Body data: SongList): ActionResult<SongList?>?

    @GET("music/zan")
    suspend fun likeMusic(
        @Header("loginName") loginName: String,
        @Query("id") id: Int
    ): ActionResult<String?>?

    @POST("music/list/addMusic")
    suspend fun addMusicsToList(
        @Header("loginName") loginName: String,
        @Header("listId") listId: Int,
        @Header("musicIds") musicIds: List<Int>
    ): ActionResult<List<Music>?>?

    @POST("music/list/deleteMusic")
    suspend fun removeMusicsFromList(
        @Header("loginName") loginName: String,
        @Header("listId") listId: Int,
        @Header("musicIds") musicIds: List<Int>
    ): ActionResult<List<Music>?>?

    @POST("music/list/delete/{id}")
    suspend fun deleteSongList(
        @Header("loginName") loginName: String,
        @Path("id") id: Int
    ): ActionResult<String?>?

    @POST("music/delete")
    suspend fun deleteMusicById(
        @Header("loginName") loginName: String,
        @Header("id") id: Int
    ): ActionResult<String>?

    @GET("music/recommended")
    suspend fun getRecommendedMusic(): ActionResult<List<Music>?>?


    @GET("music/hottest")
    suspend fun getHottestMusic(): ActionResult<List<Music>?>?

    @GET("music/SongList")
    suspend fun getSongLists(
        @Query("pos") id: Int,
        @Query("shared") shared: Boolean
    ): ActionResult<List<SongList>?>?

}
