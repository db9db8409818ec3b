package app.sync

import api.ApiClient2
import com.cz.hymn.model.entity.ActionResult
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song

/** The catalogue's books changed after ts. */
internal suspend fun BookListFetch(ts: Int): ActionResult<out List<Book>> =
    ApiClient2.dataApi.getCatalogueBooks(ts)

/** The catalogue's songs changed after ts, with the user's own uploads. */
internal suspend fun SongListFetch(loginName: String?, ts: Int): ActionResult<out List<Song>> =
    ApiClient2.dataApi.getCatalogueImages(loginName ?: "", ts)
