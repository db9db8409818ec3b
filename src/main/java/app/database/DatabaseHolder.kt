/*
 * Opens the catalogue database hymn.db, creates its Book and Image tables on first open, and hands
 * out one helper per application context.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper

/**
 * 歌本目录数据库（Book、Image）。首次打开时建表，内容由 BookRepository.updateOnline 从服务器的
 * catalogue/book、catalogue/image 同步，自定义歌本由扫描存储目录写入。
 */
class DatabaseHolder private constructor(val app: Context) : ManagedSQLiteOpenHelper(app, NAME) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE Book(id INTEGER, name TEXT, shortName TEXT, bookType INTEGER, bookColor TEXT, remark TEXT, categorys TEXT, ts INTEGER, oid INTEGER, mt INTEGER)")
        db.execSQL("CREATE TABLE Image(id INTEGER, bookid INTEGER, n TEXT, key TEXT, no INTEGER, mt TEXT, a INTEGER, gid INTEGER, bid INTEGER, numberofstrokes INTEGER, firstletter TEXT, category TEXT, fs INTEGER, ts INTEGER, ip TEXT, gp TEXT, bp TEXT, rp TEXT)")
    }

    /**
     * No upgrade steps run, so tables created earlier are kept as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val NAME = "hymn.db"
        private var instance: DatabaseHolder? = null

        @Synchronized
        fun getInstance(ctx: Context): DatabaseHolder {
            val app = ctx.applicationContext
            // Compared by identity with the application context: the first call, with instance
            // null, creates the helper, and later calls reuse it.
            if (instance?.app !== app) instance = DatabaseHolder(app)
            return instance!!
        }
    }
}
