// Stand-in for Anko's SQLite DSL functions (org.jetbrains.anko.db, not served by any registry).
package org.jetbrains.anko.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteProgram
import android.util.Log

fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName, emptyArray())

fun SQLiteDatabase.select(tableName: String, vararg columns: String): SelectQueryBuilder =
    SelectQueryBuilder(this, tableName, columns)

fun SQLiteDatabase.update(tableName: String, vararg values: Pair<String, Any?>): UpdateQueryBuilder =
    AndroidSdkDatabaseUpdateQueryBuilder(this, tableName, values)

/** Inserts one row; returns its row id, or -1 when SQLite refuses it (as SQLiteDatabase.insert does). */
fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long {
    val sql = "INSERT INTO $tableName(${values.joinToString(",") { it.first }}) VALUES(${values.joinToString(",") { "?" }})"
    return try {
        compileStatement(sql).use { it.bindValues(values.map { v -> v.second }); it.executeInsert() }
    } catch (e: SQLiteException) {
        Log.e("Database", "Error inserting into $tableName", e)
        -1
    }
}

/** Inserts one row, replacing the row it clashes with on a key (INSERT OR REPLACE); returns its row id, or -1 on an error. */
fun SQLiteDatabase.replace(tableName: String, vararg values: Pair<String, Any?>): Long {
    val sql = "INSERT OR REPLACE INTO $tableName(${values.joinToString(",") { it.first }}) VALUES(${values.joinToString(",") { "?" }})"
    return try {
        compileStatement(sql).use { it.bindValues(values.map { v -> v.second }); it.executeInsert() }
    } catch (e: SQLiteException) {
        Log.e("Database", "Error replacing in $tableName", e)
        -1
    }
}

/** Deletes the rows matching [whereClause] ({name} placeholders bound from [args]); all rows when it is empty. */
fun SQLiteDatabase.delete(tableName: String, whereClause: String = "", vararg args: Pair<String, Any>): Int {
    val where = NamedArgs(whereClause, args)
    val sql = "DELETE FROM $tableName" + if (whereClause.isEmpty()) "" else " WHERE ${where.sql}"
    return compileStatement(sql).use { it.bindValues(where.values); it.executeUpdateDelete() }
}

fun SQLiteDatabase.transaction(code: SQLiteDatabase.() -> Unit) {
    beginTransaction()
    try {
        code()
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val ifNot = if (ifNotExists) "IF NOT EXISTS " else ""
    execSQL("CREATE TABLE $ifNot`$tableName`(${columns.joinToString(", ") { "`${it.first}` ${it.second.render()}" }})")
}

/** A where clause with {name} placeholders turned into ? and the matching values in order. */
internal class NamedArgs(select: String, args: Array<out Pair<String, Any?>>) {
    val values = ArrayList<Any?>()
    val sql: String = Regex("\\{(\\w+)\\}").replace(select) { m ->
        val name = m.groupValues[1]
        val arg = args.firstOrNull { it.first == name } ?: throw IllegalStateException("Can't find a value for key $name")
        values.add(arg.second)
        "?"
    }
}

internal fun SQLiteProgram.bindValues(values: List<Any?>) {
    values.forEachIndexed { i, value ->
        val index = i + 1
        when (value) {
            null -> bindNull(index)
            is Boolean -> bindLong(index, if (value) 1 else 0)
            is Byte, is Short, is Int, is Long -> bindLong(index, (value as Number).toLong())
            is Float, is Double -> bindDouble(index, (value as Number).toDouble())
            is ByteArray -> bindBlob(index, value)
            else -> bindString(index, value.toString())
        }
    }
}
