/*
 * Exposes three download-related calls on ApiClient2.historyApi, each wrapped by the inherited
 * executeApiCall into a Result.
 */
package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.DownloadBook
import util.result.Result

/**
 * 圣诗下载仓库
 */
class DownloadBookRepository : ApiRequester() {


    /**
     * 获取可下载的圣诗列表
     */
    suspend fun getDownloadBooks(): Result<List<DownloadBook>> {
        return executeApiCall {
            ApiClient2.historyApi.getDownloadList()
        }        
    }

    /**
     * Fetches from getDownloadLrc for the given id.
     */
    suspend fun getBookUrl(id:Int): Result<String> {
        return executeApiCall {
            ApiClient2.historyApi.getDownloadLrc(id)
        }
    }

    suspend fun getBookText(id:Int): Result<String> {
        return executeApiCall {
            ApiClient2.historyApi.getDownloadText(id)
        }
    }

}
