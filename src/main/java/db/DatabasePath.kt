/*
 * Builds the file path of the DatabaseHolder.NAME database inside the app's database directory.
 */
package db

import app.database.DatabaseHolder
import com.cz.hymn.App

/** 歌本目录数据库文件的路径（供 ATTACH 使用） */
object DatabasePath {
    @JvmStatic
    fun getPath(): String = App.context.getDatabasePath(DatabaseHolder.NAME).path
}
