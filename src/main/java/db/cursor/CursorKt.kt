package db.cursor

import android.database.Cursor

/**
 * 扩展函数，用于安全地读取可空的 String 值
 */
fun Cursor.readStringOrNull(index: Int): String? {
    // The isNull check comes first because getString on a null column is not guaranteed to return
    // null across Cursor implementations.
    return if (isNull(index)) null else getString(index)
}

/**
 * 扩展函数，用于安全地读取可空的 Int 值
 */
fun Cursor.readIntOrNull(index: Int): Int? {
    // Without the isNull check, getInt on a NULL column would yield 0, indistinguishable from a
    // stored zero.
    return if (isNull(index)) null else getInt(index)
}

/**
 * 扩展函数，用于安全地读取可空的 Long 值
 */
fun Cursor.readLongOrNull(index: Int): Long? {
    return if (isNull(index)) null else getLong(index)
}

/**
 * 扩展函数，用于安全地读取可空的 Float 值
 */
fun Cursor.readFloatOrNull(index: Int): Float? {
    return if (isNull(index)) null else getFloat(index)
}

/**
 * 扩展函数，用于安全地读取可空的 Double 值
 */
fun Cursor.readDoubleOrNull(index: Int): Double? {
    return if (isNull(index)) null else getDouble(index)
}

/**
 * 扩展函数，用于安全地读取可空的 Short 值
 */
fun Cursor.readShortOrNull(index: Int): Short? {
    return if (isNull(index)) null else getShort(index)
}

/**
 * 扩展函数，用于安全地读取可空的 ByteArray 值
 */
fun Cursor.readBlobOrNull(index: Int): ByteArray? {
    // Same guard keeps a NULL blob from being read as data.
    return if (isNull(index)) null else getBlob(index)
}
