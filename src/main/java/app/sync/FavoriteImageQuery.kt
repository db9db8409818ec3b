/*
 * Suspends on the info API's getFavoriteImages call with param and maxTime, returning its
 * ActionResult list unchanged.
 */
package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.FavoriteImage

internal suspend fun FavoriteImageQuery(param : String, maxTime :  Long): ActionResult<out List<FavoriteImage>> {
        return ApiClient2.infoApi.getFavoriteImages(param,maxTime)
}
