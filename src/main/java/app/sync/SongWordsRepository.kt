package app.sync

import api.ApiClient2
import com.cz.hymn.App
import com.cz.hymn.model.entity.SongWords
import data.DatabaseHelper
import sqlite.DbOps
import util.result.Result

/**
 * Each load tries the network first, caches successes locally, and falls back to the local copy on
 * any non-success result.
 */
class SongWordsRepository : ApiRequester() {
    private val database = DatabaseHelper.getInstance(App.settings.loginNamePref)
    private val wordsTable = "words"
    private val lrcTable = "lrc"
    private val descriptionTable = "description"
    private val detailsTable = "details"

    fun loadDescription(id: Int): String {
        var tmp = ""
        // Returns an empty string when no row matches the id.
        database.withDatabase {
            DbOps.select(it, descriptionTable, "content").where("id=$id").exec {
                if (it.moveToNext()) {
                    tmp = it.getString(0)
                }
            }
        }
        return tmp
    }

    suspend fun loadLrc(id: Int): String {
        // Only a Success result returns early; every other result falls through to the cached
        // lookup.
        when (val result = executeApiCall({ ApiClient2.serviceFactory.downloadApi().getDownloadLrc(id) })) {
            is Result.Success<String> -> {
                // The downloaded lyrics are written under the requested id before being returned.
                database.withDatabase {
                    DbOps.insert(it, lrcTable, "id" to id, "content" to result.data)
                }

                return result.data
            }
        }
        // Fall back to the locally cached copy
        var result = ""
        database.withDatabase {
            DbOps.select(it, lrcTable, "content").where("id=$id").exec {
                if (it.moveToNext()) {
                    result = it.getString(0)
                }
            }
        }
        return result
    }

    fun readVersionCode(): Int {
        // Stays Int.MAX_VALUE when the details table has no row, so a missing version reads as the
        // highest one.
        var result = Int.MAX_VALUE

        database.withDatabase {
            DbOps.select(it, detailsTable, "VersionCode").exec {
                if (it.moveToNext()) {
                    result = it.getInt(0)
                }
            }
        }
        return result
    }

    suspend fun loadWords(id: Int): String {
        when (val result =
            executeApiCall({ ApiClient2.serviceFactory.songWordsApi().getSongWords(id) })) {
            is Result.Success<SongWords> -> {
                // Cached under the id from the response, while the fallback lookup uses the
                // requested id.
                database.withDatabase {
                    DbOps.insert(
                        it,
                        wordsTable,
                        "id" to result.data.id,
                        "content" to result.data.content
                    )
                }
                return result.data.content
            }
        }

        // Fall back to the locally cached copy
        var content = ""
        database.withDatabase {
            DbOps.select(it, wordsTable, "content").where("id=$id").exec {
                if (it.moveToNext()) {
                    content = it.getString(0)
                }
            }
        }
        return content
    }
}
