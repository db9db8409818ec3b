/*
 * SQLite helper for the words database, built on Anko's ManagedSQLiteOpenHelper. onCreate makes
 * three id-keyed tables with a content column and a details table with a single VersionCode
 * column. getInstance keeps one helper per application context, and withDatabase runs a block
 * through the helper's use.
 */
package db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper

/**
 * 歌词数据库：歌词（words）、动态歌词（lrc）、歌曲说明（description）、数据版本（details）。
 * 首次打开时建表；words、lrc 缓存从服务器取到的内容。
 */
class DatabaseHelper private constructor(val app: Context) : ManagedSQLiteOpenHelper(app, NAME) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE words(id INTEGER PRIMARY KEY, content TEXT)")
        db.execSQL("CREATE TABLE lrc(id INTEGER PRIMARY KEY, content TEXT)")
        db.execSQL("CREATE TABLE description(id INTEGER PRIMARY KEY, content TEXT)")
        db.execSQL("CREATE TABLE details(VersionCode INTEGER)")
    }

    /**
     * There are no migration steps, so a version change leaves the existing tables as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun <T> withDatabase(f: (SQLiteDatabase) -> T): T = use(f)

    companion object {
        const val NAME = "words.db"
        private var instance: DatabaseHelper? = null

        @Synchronized
        fun getInstance(ctx: Context): DatabaseHelper {
            val app = ctx.applicationContext
            // Compared by identity: the same application context reuses the cached helper, and a
            // different one replaces it.
            if (instance?.app !== app) instance = DatabaseHelper(app)
            return instance!!
        }
    }
}
