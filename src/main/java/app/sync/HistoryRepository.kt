package app.sync

import com.cz.hymn.App
import com.cz.hymn.model.entity.History
import com.cz.hymn.model.entity.Song
import da.a0_2
import da.k_2
import da.u_2
import db.Database
import app.util.DateUtils
import java.util.Vector

class HistoryRepository : ApiRequester() {

    private val database: Database = Database.getInstance(App.context)

    fun queryHistories(): MutableList<History> {
        val histories = Vector<History>()
        database.use {
            // Columns are read by position below, so this column order must match the getters in
            // the loop.
            k_2.r(this, historyTable, "bn", "n", "no", "mt", "a", "t")
                .m("ts", u_2.DESC)
                .l(0, 100)
                .e { cursor ->
                    while (cursor.moveToNext()) {
                        // Index 0 to 5 follow the requested columns bn, n, no, mt, a, t.
                        val bookName = cursor.getString(0)
                        val name = cursor.getString(1)
                        val sn = cursor.getInt(2)
                        val tag = cursor.getString(3)
                        // The addendum flag is stored as 1 or 0.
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
            // Any earlier entry for the same book, number, tag and addendum flag goes first, so a
            // song appears once with its newest time.
            k_2.g(this, historyTable, "bn={bn} and no={no} and mt={mt} and a={a}", "bn" to song.bookName!!, "no" to song.no, "mt" to song.multiTag, "a" to if (song.isAddendum) 1 else 0)
            // Both a formatted time and a timestamp are stored; the list is ordered by the
            // timestamp.
            k_2.m(this, historyTable, "bn" to song.bookName!!, "n" to song.name, "no" to song.no, "mt" to song.multiTag, "a" to if (song.isAddendum) 1 else 0, "t" to DateUtils.nowFormatted(), "ts" to DateUtils.currentTimestamp())
        }
    }

    fun clearHistory() {
        database.use {
            k_2.h(this, historyTable, null, arrayOf(), 2, null)
        }
    }

    private val historyTable = "History"
    private val musicHistoryTable = "MusicHistory"

    fun insertMusicHistory() {
        database.use {
            k_2.e(this, musicHistoryTable, true,
                "id" to a0_2.h().a(a0_2.f).a(a0_2.i),
                "musicId" to (a0_2.b),
                "imageId" to (a0_2.b),
                "n" to (a0_2.d),
                "bn" to (a0_2.d),
                "no" to (a0_2.b),
                "mt" to (a0_2.d),
                "a" to (a0_2.b),
                "t" to (a0_2.d),
                "ts" to (a0_2.b))
        }
    }
}
