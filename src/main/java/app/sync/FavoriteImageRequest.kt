/*
 * Uploads one FavoriteImage through addFavoriteImage and returns the server's string-typed result.
 */
package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.FavoriteImage

class FavoriteImageRequest(private val image: FavoriteImage) {
    suspend operator fun invoke(): ActionResult<String> {
        return ApiClient2.infoApi.addFavoriteImage(image)
    }
}
