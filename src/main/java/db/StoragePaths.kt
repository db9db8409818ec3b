/*
 * Builds the file path of the LocalDatabaseHolder.NAME database inside the app's database
 * directory.
 */
package db

import app.database.LocalDatabaseHolder
import com.cz.hymn.App

/** 本机用户数据库文件的路径（供 ATTACH 使用） */
object StoragePaths {
    @JvmStatic
    fun getPath(): String = App.context.getDatabasePath(LocalDatabaseHolder.NAME).path
}
