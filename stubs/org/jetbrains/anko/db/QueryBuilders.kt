// Stand-in for Anko's SelectQueryBuilder and UpdateQueryBuilder (org.jetbrains.anko.db, not served by any registry).
package org.jetbrains.anko.db

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder

enum class SqlOrderDirection { ASC, DESC }

class SelectQueryBuilder(private val db: SQLiteDatabase, private val tableName: String, private val columns: Array<out String>) {
    private val orderBy = ArrayList<String>()
    private var where: NamedArgs? = null
    private var limit: String? = null

    fun whereArgs(select: String, vararg args: Pair<String, Any>): SelectQueryBuilder {
        where = NamedArgs(select, args)
        return this
    }

    @Deprecated("Use whereArgs(select) instead.", ReplaceWith("whereArgs(select)"))
    fun where(select: String): SelectQueryBuilder = whereArgs(select)

    fun orderBy(value: String, direction: SqlOrderDirection = SqlOrderDirection.ASC): SelectQueryBuilder {
        orderBy.add(if (direction == SqlOrderDirection.DESC) "$value DESC" else value)
        return this
    }

    fun limit(offset: Int, count: Int): SelectQueryBuilder {
        limit = "$offset, $count"
        return this
    }

    /** Runs the query, hands the cursor to [f] and closes it afterwards. */
    fun <T> exec(f: Cursor.() -> T): T {
        // The where values are bound as ? parameters, unlike Anko, which writes them into the
        // query text as literals and quotes strings.
        val sql = SQLiteQueryBuilder.buildQueryString(false, tableName, if (columns.isEmpty()) null else arrayOf(*columns),
            where?.sql, null, null, if (orderBy.isEmpty()) null else orderBy.joinToString(", "), limit)
        val values = where?.values ?: emptyList()
        val cursor = db.rawQueryWithFactory({ _, driver, editTable, query ->
            query.bindValues(values)
            SQLiteCursor(driver, editTable, query)
        }, sql, null, tableName)
        return cursor.use { it.f() }
    }
}

open class UpdateQueryBuilder(private val db: SQLiteDatabase, private val tableName: String, private val values: Array<out Pair<String, Any?>>) {
    private var where: NamedArgs? = null

    fun whereArgs(select: String, vararg args: Pair<String, Any>): UpdateQueryBuilder {
        where = NamedArgs(select, args)
        return this
    }

    /** Runs the update; returns the number of rows changed. */
    fun exec(): Int {
        // Likewise, Anko puts the where values into the SQL text, while this stub binds them after
        // the SET values.
        val sql = "UPDATE $tableName SET ${values.joinToString(",") { "${it.first}=?" }}" + (where?.let { " WHERE ${it.sql}" } ?: "")
        return db.compileStatement(sql).use {
            it.bindValues(values.map { v -> v.second } + (where?.values ?: emptyList()))
            it.executeUpdateDelete()
        }
    }
}

class AndroidSdkDatabaseUpdateQueryBuilder(db: SQLiteDatabase, tableName: String, values: Array<out Pair<String, Any?>>) :
    UpdateQueryBuilder(db, tableName, values)
