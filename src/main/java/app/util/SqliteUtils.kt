/*
 * Thin wrappers over SQLiteDatabase that catch exceptions, log them through Logger, and report
 * failure as false or null instead of throwing. The variants ending in At take a database path,
 * open the database, run the matching connection-based method and close it again. The other
 * methods use a connection owned by the caller and leave it open. hasTable and hasColumn are row
 * checks against sqlite_master.
 */
package app.util

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.util.Locale

object SqliteUtils {

    @JvmOverloads
    fun hasRows(db: SQLiteDatabase, sql: String, args: Array<String> ? = null): Boolean {
        var cursor : Cursor? = null
        var rows = false
        try {
            cursor = db.rawQuery(sql, args)
            // The result is true as soon as the query yields at least one row; an empty result or
            // a failed query leaves it false.
            if (cursor!=null && cursor.moveToFirst()) {
                rows = true
            }
        } catch (e: Exception) {
            Logger.error("check error:", e)
        } finally {
            // The cursor is closed on every path, so callers get only the boolean back.
            if(cursor!=null && !cursor.isClosed)
                cursor.close()
        }
        return rows
    }

    @JvmOverloads
    fun hasRowsAt(dbName:String, sql: String, args: Array<String> ? = null): Boolean {
        var db : SQLiteDatabase? = null
        try {
            // The database is opened read-only without a create flag, so a missing file throws
            // here, is caught, and gives false.
            db = SQLiteDatabase.openDatabase(dbName, null, SQLiteDatabase.OPEN_READONLY or SQLiteDatabase.NO_LOCALIZED_COLLATORS)
            return hasRows(db!!, sql, args)
        } catch (e: Exception) {
            Logger.error("sqliteutils exec:" + sql, e)
        } finally {
            if(db!=null && db.isOpen)
                db.close()
        }
        return false
    }

    fun execute(db: SQLiteDatabase, sql: String) : Boolean {
        try {
            db.execSQL(sql)
            return true
        } catch (e: Exception) {
            Logger.error("sqliteutils exec:" + sql, e)
        }
        return false
    }

    fun executeWithArgs(db: SQLiteDatabase, sql: String, args: Array<Any>?) : Boolean {
        try {
            db.execSQL(sql, args)
            return true
        } catch (e: Exception) {
            Logger.error("sqliteutils exec:" + sql, e)
        }
        return false
    }

    fun executeAt(dbName: String, sql: String) : Boolean {
        // Unlike hasRowsAt, the open happens outside any try, so a failure to open reaches the
        // caller instead of returning false.
        val db = openReadWrite(dbName)
        val ret = execute(db, sql)
        if(db.isOpen)
            db.close()
        return ret
    }

    fun executeAtWithArgs(dbName: String, sql: String, args: Array<Any>?) : Boolean {
        val db = openReadWrite(dbName)
        val ret = executeWithArgs(db, sql, args)
        if(db.isOpen)
            db.close()
        return ret
    }

    /**
     * The returned cursor belongs to the caller, who must close it; null means the query threw.
     */
    fun rawQuery(db: SQLiteDatabase, sql: String) : Cursor? {
        try {
            return db.rawQuery(sql, arrayOf())
        } catch (e: Exception) {
            Logger.error("sqliteutils rawQuery:" + sql, e)
        }
        return null
    }

    fun rawQueryWithArgs(db: SQLiteDatabase, sql: String, args : Array<String>?) : Cursor? {
        try {
            return db.rawQuery(sql, args)
        } catch (e: Exception) {
            Logger.error("sqliteutils rawQuery:" + sql, e)
        }
        return null
    }

    fun openReadOnly(dbName: String) : SQLiteDatabase {
        return SQLiteDatabase.openDatabase(dbName, null, SQLiteDatabase.OPEN_READONLY or SQLiteDatabase.NO_LOCALIZED_COLLATORS)
    }

    fun openReadWrite(dbName: String) : SQLiteDatabase {
        return SQLiteDatabase.openDatabase(dbName, null, SQLiteDatabase.OPEN_READWRITE or SQLiteDatabase.NO_LOCALIZED_COLLATORS)
    }

    fun hasColumn(db: SQLiteDatabase, tableName: String, columnName: String): Boolean {
        // The column name is matched as a substring anywhere in the table's CREATE text, while the
        // table name is compared case-insensitively by lowercasing both sides.
        return  hasRows(db, "select * from sqlite_master where type='table' and lower(name) = ? and sql like ?",
                arrayOf(tableName.lowercase(Locale.getDefault()), "%$columnName%"))
    }

    fun hasTable(db: SQLiteDatabase, tableName: String): Boolean {
        return hasRows(db, "SELECT * FROM sqlite_master where type='table' and lower(name)=?",
        arrayOf(tableName.lowercase(Locale.getDefault())))
    }

}
