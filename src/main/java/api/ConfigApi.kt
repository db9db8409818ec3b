/*
 * Fetches app configuration entries, passing the app id and an Int timestamp as query parameters.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.AppConfig
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {
    @GET("config")
    suspend fun getAppConfigs(@Query("appId") appId: Int, @Query("timestamp")  timestamp: Int): ActionResult<out List<AppConfig>>
}
