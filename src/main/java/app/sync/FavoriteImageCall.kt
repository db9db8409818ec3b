/*
 * Suspends on the info API's deleteFavoriteImage call for the given image and returns its string
 * ActionResult.
 */
package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.FavoriteImage

internal suspend fun FavoriteImageCall(image : FavoriteImage): ActionResult<String> {
    return ApiClient2.infoApi.deleteFavoriteImage(image)
}
