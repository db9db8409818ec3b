/*
 * Fetches song words and lrc text from the server, stores each successful download in a local
 * database, and reads the stored copy back when the call does not succeed. Descriptions and the
 * version code come only from that database. All methods share one database handle, chosen when
 * the repository is built from the saved login name.
 */
package app.sync

import api.ApiClient2
import com.cz.hymn.App
import com.cz.hymn.model.entity.SongWords
import db.DatabaseHelper
import org.jetbrains.anko.db.replace
import org.jetbrains.anko.db.select
import util.result.Result

class SongWordsRepository : ApiRequester() {
    /**
     * The login name is read once, at construction, so a repository built before a login change
     * keeps using the earlier database.
     */
    private val database = DatabaseHelper.getInstance(App.settings.loginNamePref)
    private val wordsTable = "words"
    private val lrcTable = "lrc"
    private val descriptionTable = "description"
    private val detailsTable = "details"

    fun loadDescription(id: Int): String {
        // Stays empty when no description row has this id.
        var tmp = ""
        database.withDatabase {
            it.select(descriptionTable, "content").whereArgs("id=$id").exec {
                if (moveToNext()) {
                    tmp = getString(0)
                }
            }
        }
        return tmp
    }

    suspend fun loadLrc(id: Int): String {
        when (val result = executeApiCall({ ApiClient2.historyApi.getDownloadLrc(id) })) {
            is Result.Success<String> -> {
                database.withDatabase {
                    // replace overwrites a row with the same id, so the cache keeps only the
                    // latest download.
                    it.replace(lrcTable, "id" to id, "content" to result.data)
                }

                return result.data
            }
            else -> {}
        }
        // Fall back to the locally cached copy
        var result = ""
        database.withDatabase {
            it.select(lrcTable, "content").whereArgs("id=$id").exec {
                if (moveToNext()) {
                    result = getString(0)
                }
            }
        }
        return result
    }

    fun readVersionCode(): Int {
        // Returned unchanged when the details table is empty; otherwise only the first row's
        // VersionCode is used.
        var result = Int.MAX_VALUE

        database.withDatabase {
            it.select(detailsTable, "VersionCode").exec {
                if (moveToNext()) {
                    result = getInt(0)
                }
            }
        }
        return result
    }

    suspend fun loadWords(id: Int): String {
        when (val result =
            executeApiCall({ ApiClient2.songWordsApi.getSongWords(id) })) {
            is Result.Success<SongWords> -> {
                database.withDatabase {
                    it.replace(
                        wordsTable,
                        "id" to result.data.id,
                        "content" to result.data.content
                    )
                }
                return result.data.content
            }
            else -> {}
        }

        // Fall back to the locally cached copy
        var content = ""
        database.withDatabase {
            it.select(wordsTable, "content").whereArgs("id=$id").exec {
                if (moveToNext()) {
                    content = getString(0)
                }
            }
        }
        // Empty when the call failed and nothing was cached for this id.
        return content
    }
}
