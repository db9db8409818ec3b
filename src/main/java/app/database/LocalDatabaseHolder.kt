/*
 * Opens the local database personal.db, creates its Book, FavoriteImage and History tables on
 * first open, and keeps one helper per application context, as the catalogue does.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper

/**
 * 本机用户数据库：歌本收藏与排序（Book）、收藏的歌谱（FavoriteImage）、浏览记录（History）。
 * 首次打开时建表。
 */
class LocalDatabaseHolder private constructor(val app: Context) : ManagedSQLiteOpenHelper(app, NAME) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE Book(BookId INTEGER, IsFavorite INTEGER, OrderIndex INTEGER, ts INTEGER)")
        // Only FavoriteImage has a primary key; an INTEGER PRIMARY KEY id is assigned by SQLite
        // when it is inserted as null.
        db.execSQL("CREATE TABLE FavoriteImage(id INTEGER PRIMARY KEY, ImageId INTEGER, ImageCode TEXT, CollectionId INTEGER, IsDeleted INTEGER, lt INTEGER, ut INTEGER)")
        db.execSQL("CREATE TABLE History(bn TEXT, n TEXT, no INTEGER, mt TEXT, a INTEGER, t TEXT, ts INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val NAME = "personal.db"
        private var instance: LocalDatabaseHolder? = null

        @Synchronized
        fun getInstance(ctx: Context): LocalDatabaseHolder {
            val app = ctx.applicationContext
            // A helper is rebuilt only when the application context object changes.
            if (instance?.app !== app) instance = LocalDatabaseHolder(app)
            return instance!!
        }
    }
}
