/*
 * Suspends on the info API's getImageCollections call with param, returning its ActionResult list
 * unchanged.
 */
package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.ImageCollection

internal suspend fun ImageCollectionQuery(param : String) : ActionResult<out List<ImageCollection>>{
        return ApiClient2.infoApi.getImageCollections(param)
}
