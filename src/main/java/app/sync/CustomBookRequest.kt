/*
 * Sends one CustomBook to the server's addFavoriteBook call and returns its result, suspending
 * until it arrives.
 */
package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.CustomBook

class CustomBookRequest(private val book: CustomBook) {
    suspend operator fun invoke(): ActionResult<CustomBook> {
        return ApiClient2.infoApi
            .addFavoriteBook(book)
    }
}
