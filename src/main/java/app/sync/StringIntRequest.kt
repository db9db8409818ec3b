/*
 * Suspends on the info API's deleteCollection call with cid and id, returning its result.
 */
package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.ActionResult

internal suspend fun StringIntRequest(cid : String,id : Int): ActionResult<String> {
    return ApiClient2.infoApi.deleteCollection(cid,id)
}
