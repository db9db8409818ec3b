/*
 * Declares Retrofit endpoints for uploading a multipart file body and for fetching a file list.
 */
package api

import com.cz.hymn.model.entity.FileInfo
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FileApi {

    /**
     * 上传文件的api
     */
    @POST
    fun uploadFile(@Body body: MultipartBody): String

    @GET("")
    suspend fun getFileList(

    ): List<FileInfo?>?

}
