package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.ImageCollection

/**
 * Saves an image collection on the server and returns the stored collection.
 */
class ImageCollectionRequest(private val collection: ImageCollection) {
    suspend operator fun invoke(): ActionResult<ImageCollection> {
        return ApiClient2.infoApi.saveCollection(collection)
    }
}
