/*
 * Suspends on the info API's getFavoriteBooks call with param and maxTime, returning its
 * ActionResult list unchanged.
 */
package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.CustomBook

internal suspend fun CustomBookQuery2(param : String, maxTime :  Long): ActionResult<out List<CustomBook>> {
        return ApiClient2.infoApi.getFavoriteBooks(param,maxTime)
}
