/*
 * Suspends on the info API's getHottest call and returns its ActionResult list unchanged.
 */
package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.Hottest

internal suspend fun HottestQuery(): ActionResult<out List<Hottest>> {
    return ApiClient2.infoApi.getHottest()
}
