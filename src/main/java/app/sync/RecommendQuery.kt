/*
 * Suspends on the info API's getRecommended call and returns its ActionResult list unchanged.
 */
package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.Recommend

internal suspend fun RecommendQuery(): ActionResult<out List<Recommend>> {
    return ApiClient2.infoApi.getRecommended()
}
