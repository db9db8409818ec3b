// Stand-in for Anko's SQL column types (org.jetbrains.anko.db, not served by any registry).
package org.jetbrains.anko.db

class SqlTypeModifier internal constructor(internal val text: String)

class SqlType internal constructor(private val text: String) {
    operator fun plus(m: SqlTypeModifier): SqlType = SqlType("$text ${m.text}")
    internal fun render() = text
}

val INTEGER: SqlType = SqlType("INTEGER")
val TEXT: SqlType = SqlType("TEXT")
val PRIMARY_KEY: SqlTypeModifier = SqlTypeModifier("PRIMARY KEY")
val AUTOINCREMENT: SqlTypeModifier = SqlTypeModifier("AUTOINCREMENT")
