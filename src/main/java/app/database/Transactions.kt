/*
 * Runs body inside an SQLite transaction. If body throws, setTransactionSuccessful is skipped, and
 * endTransaction in finally rolls the transaction back.
 */
package app.database

import android.database.sqlite.SQLiteDatabase

/**
 * Выполняет [body] в рамках транзакции (по умолчанию exclusive)
 */
inline fun <T> SQLiteDatabase.transaction(
		exclusive: Boolean = true,
		body: SQLiteDatabase.() -> T
): T {
	if (exclusive) {
		beginTransaction()
	} else {
		beginTransactionNonExclusive()
	}

	try {
		val result = body()

		setTransactionSuccessful()

		return result
	} finally {
		endTransaction()
	}
}
