/*
 * Pings the server and fetches its host list, both wrapped in ActionResult.
 */
package api

import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.Hosts
import retrofit2.http.GET

interface SystemApi {
    @GET("ping")
    suspend fun ping(): ActionResult<Int>

    @GET("hosts")
    suspend fun getHosts(): ActionResult<Hosts>
}
