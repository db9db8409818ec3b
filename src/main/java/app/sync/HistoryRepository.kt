/*
 * Keeps a local SQLite log of opened songs. recordHistory replaces any earlier row for the same
 * song with a new timestamped row, and queryHistories reads the newest 100 rows back in timestamp
 * order. clearHistory empties the table. Each method runs its SQL inside database.use on the one
 * database holder.
 */
package app.sync

import com.cz.hymn.App
import com.cz.hymn.model.entity.History
import com.cz.hymn.model.entity.Song
import app.database.LocalDatabaseHolder
import org.jetbrains.anko.db.AUTOINCREMENT
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.SqlOrderDirection
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.select
import app.util.DateUtils
import java.util.Vector

class HistoryRepository : ApiRequester() {

    private val database = LocalDatabaseHolder.getInstance(App.context)

    fun queryHistories(): MutableList<History> {
        val histories = Vector<History>()
        database.use {
            // The column order here fixes the cursor indexes read below, so a change to one needs
            // the same change to the other.
            select(historyTable, "bn", "n", "no", "mt", "a", "t")
                .orderBy("ts", SqlOrderDirection.DESC)
                .limit(0, 100)
                .exec { val cursor = this
                    while (cursor.moveToNext()) {
                        val bookName = cursor.getString(0)
                        val name = cursor.getString(1)
                        val sn = cursor.getInt(2)
                        val tag = cursor.getString(3)
                        // recordHistory stores this as 1 or 0, so any other value reads as false.
                        val addendum = cursor.getInt(4) == 1
                        val lastTime = cursor.getString(5)
                        val h = History(bookName, name, sn, tag, addendum, lastTime)
                        histories.add(h)
                    }
                }
        }
        return histories
    }

    fun recordHistory(song: Song) {
        database.use {
            // Deleting the match first keeps one row per song, so reopening a song moves it to the
            // top instead of adding a duplicate. A null bookName throws here.
            delete(historyTable, "bn={bn} and no={no} and mt={mt} and a={a}", "bn" to song.bookName!!, "no" to song.no, "mt" to song.multiTag, "a" to if (song.isAddendum) 1 else 0)
            insert(historyTable, "bn" to song.bookName!!, "n" to song.name, "no" to song.no, "mt" to song.multiTag, "a" to if (song.isAddendum) 1 else 0, "t" to DateUtils.nowFormatted(), "ts" to DateUtils.currentTimestamp())
        }
    }

    fun clearHistory() {
        database.use {
            delete(historyTable)
        }
    }

    private val historyTable = "History"
    private val musicHistoryTable = "MusicHistory"

    fun insertMusicHistory() {
        database.use {
            // Only creates the MusicHistory table when it is absent; no row is written.
            createTable(musicHistoryTable, true,
                "id" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
                "musicId" to INTEGER,
                "imageId" to INTEGER,
                "n" to TEXT,
                "bn" to TEXT,
                "no" to INTEGER,
                "mt" to TEXT,
                "a" to INTEGER,
                "t" to TEXT,
                "ts" to INTEGER)
        }
    }
}
