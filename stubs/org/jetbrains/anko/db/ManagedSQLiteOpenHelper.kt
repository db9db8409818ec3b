// Stand-in for Anko's ManagedSQLiteOpenHelper (org.jetbrains.anko.db, not served by any registry).
package org.jetbrains.anko.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** An open helper whose [use] opens the database for the first user and closes it after the last. */
abstract class ManagedSQLiteOpenHelper(ctx: Context, name: String?, factory: SQLiteDatabase.CursorFactory? = null, version: Int = 1) :
    SQLiteOpenHelper(ctx, name, factory, version) {
    private var users = 0
    private var db: SQLiteDatabase? = null

    fun <T> use(f: SQLiteDatabase.() -> T): T {
        try {
            return openDatabase().f()
        } finally {
            closeDatabase()
        }
    }

    @Synchronized
    private fun openDatabase(): SQLiteDatabase {
        if (++users == 1) db = writableDatabase
        return db!!
    }

    @Synchronized
    private fun closeDatabase() {
        if (--users == 0) db?.close()
    }
}
