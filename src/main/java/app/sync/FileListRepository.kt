package app.sync

import api.HymnApiClient
import okhttp3.MultipartBody
import util.result.Result
import java.io.IOException

/**
 * Repository for file list and upload operations.
 */
class FileListRepository : ApiRequester() {

    /**
     * Fetch the list of files from the given host.
     *
     * @param host The server host
     * @return Result containing list of files or error
     */
    suspend fun fetchFileList(host:String)= try {
        Result.Success(
                HymnApiClient(host).secondaryApi.getFileList()!!
            )
    }catch (e:Exception){
        // The original exception is kept as the cause so its stack trace survives.
        Result.Error(IOException(e.message,e))
    }


    /**
     * Upload the given body to the server at the url.
     *
     * @param url The upload URL
     * @param body The request body
     * @return Result containing the upload response string or error
     */
    suspend fun postToUrl(url:String, body: MultipartBody): Result<String> = try {
        // A new client is built for each call from the full URL passed in, which serves as the
        // host.
        Result.Success(
                HymnApiClient(url).secondaryApi.uploadFile(body)
            )
    }catch (e:Exception){
        Result.Error(IOException(e.message,e))
    }
}
