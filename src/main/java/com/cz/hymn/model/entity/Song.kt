/*
 * Describes one song and works out where its audio, accompaniment, score, lyric and recording
 * files live. Paths follow the pattern root/bookName/folder/[f]<no><multiTag> <name>.ext, where
 * "f" marks addendum songs. The search methods try a stored path first, then App.storageDirectory,
 * then AppSettings.root2. The label getters build on those searches, so their results depend on
 * which files exist at the moment of the call.
 */
package com.cz.hymn.model.entity

import android.content.Context
import app.core.AppSettings
import com.cz.hymn.App
import com.google.gson.annotations.SerializedName
import storage.StorageUtils
import java.io.Serializable

/**
 * 歌曲实体类
 */
data class Song(
    @SerializedName("id")
    val id: Int,
    @SerializedName("bookId")
    val bookId: Int,
    @SerializedName("name")
    val name: String,
    val key: String = "",
    @SerializedName("no")
    val no: Int,
    @SerializedName("multiTag")
    val multiTag: String,

    @SerializedName("isAddendum")
    val isAddendum: Boolean,
    @SerializedName("gId")
    var gId: Int = 0, // mp3
    @SerializedName("bId")
    var bId: Int = 0, // mid file
    var remark: String? = null,

    @SerializedName("numberOfStrokes")
    var numberOfStrokes: Int = 0,
    @SerializedName("firstLetter")
    var firstLetter: String = "",
    @SerializedName("category")
    var category: String = "",
    @SerializedName("timestamp")
    var timestamp: Int = 0,
    @SerializedName("fileSize")
    var fileSize: Int = 0,
    @SerializedName("isDeleted")
    var isDeleted: Boolean = false,
) : Serializable {

    /**
     * These properties are declared in the class body, so the generated equals, hashCode, copy and
     * toString leave them out.
     */
    var mp3Path: String? = null

    var midPath: String? = null

    var bookName: String? = null

    var recordPath: String? = null

    var shouldUpdate: Boolean = false

    var songPath: String? = null

    // Uses the stored path if the file exists, else looks in the storage directory, then in the second root
    fun searchMP3Path(): String? {
        val mp3Path = this.mp3Path
        if (mp3Path == null || !StorageUtils.fileExists(mp3Path)) {
            // A gId of zero or below skips both directory lookups and returns null.
            if (gId > 0) {
                var path = App.getMp3Path(App.storageDirectory, gId)
                if (StorageUtils.fileExists(path))
                    return path

                path = App.getMp3Path(AppSettings.root2, gId)
                if (StorageUtils.fileExists(path))
                    return path
            }
            return null
        }
        return mp3Path
    }

    /**
     * Works like searchMP3Path but uses bId and midPath, and builds its candidate paths with the
     * same App.getMp3Path helper.
     */
    fun searchMidPath(): String? {
        val midPath = this.midPath
        if (midPath == null || !StorageUtils.fileExists(midPath)) {
            if (bId > 0) {
                var path = App.getMp3Path(App.storageDirectory, bId)
                if (StorageUtils.fileExists(path))
                    return path

                path = App.getMp3Path(AppSettings.root2, bId)
                if (StorageUtils.fileExists(path))
                    return path
            }
            return null
        }
        return midPath
    }

    /**
     * For example, an addendum song with no 12, multiTag "a" and name "Grace" gives
     * rootPath/bookName/歌曲/f12a Grace.mp3. A null bookName appears in the path as the text "null".
     */
    fun getDestMP3FileName(rootPath: String?) =
        String.format("%s/%s/歌曲/%s%d%s %s.mp3", rootPath, bookName, if (isAddendum) "f" else "", no, multiTag, name)


    fun getDestMidFileName(rootPath: String?) =
        String.format("%s/%s/伴奏/%s%d%s %s.mp3", rootPath, bookName, if (isAddendum) "f" else "", no, multiTag, name)

    fun getDestPicFileName(rootPath: String?) =
        String.format("%s/%s/歌谱/%s%d%s %s.jpg", rootPath, bookName, if (isAddendum) "f" else "", no, multiTag, name)

    fun getDestPicPath(rootPath: String?): String {
        return String.format("%s/%s/歌谱", rootPath, bookName)
    }

    fun getDestMP3Path(rootPath: String?) =
        String.format("%s/%s/歌曲", rootPath, bookName)

    fun getDestMidPath(rootPath: String?) =
        String.format("%s/%s/伴奏", rootPath, bookName)


    /**
     * This path is always under App.storageDirectory, while getRecordPath checks AppSettings.root2
     * first.
     */
    val fullRecordName: String
        get() = String.format(
            "%s/%s/录音/%s%d%s %s.m4a",
            App.storageDirectory,
            bookName,
            if (isAddendum) "f" else "", no, multiTag, name
        )

    // 录音文件名
    val recordName: String
        get() = String.format(
            "%s%d%s %s.m4a",
            if (isAddendum) "f" else "", no, multiTag, name
        )

    fun getRecordPath(context: Context?): String? {
        // Checks AppSettings.root2 before App.storageDirectory and returns null when neither file
        // exists.
        var result = String.format("%s/%s/录音/%s", AppSettings.root2, bookName, recordName)
        if (StorageUtils.fileExists(result)) {
            return result
        }

        result = String.format("%s/%s/录音/%s", App.storageDirectory, bookName, recordName)
        if (StorageUtils.fileExists(result)) {
            return result
        }
        return null
    }

    /**
     * The lyric path is built under AppSettings.root2, and the file is not checked for existence.
     */
    val defaultTextPath: String
        get() = String.format(
            "%s/%s/歌词/%s%d%s %s.txt",
            AppSettings.root2,
            bookName,
            if (isAddendum) "f" else "", no, multiTag, name
        )

    // 歌曲代码
    val imageCode: String
        get() {
            var imageCode: String = ""
            // Online songs (id above zero) get an empty code. Other songs get a code like
            // bookName|f12aGrace for the example above, with no space before the name.
            if (!isOnline) {
                imageCode = String.format(
                    "%s|%s%d%s%s",
                    bookName,
                    if (isAddendum) "f" else "",
                    no,
                    multiTag,
                    name
                )
            }
            return imageCode
        }

    val isOnline: Boolean
        get() = id > 0

    /**
     * This is true whenever gId is positive, even with no local file, so the file system is never
     * checked.
     */
    val isMP3Exists: Boolean
        get() = gId > 0 || !mp3Path.isNullOrEmpty()

    val isMidExists: Boolean
        get() = bId > 0 || !midPath.isNullOrEmpty()

    /**
     * Returns the offline label when searchMP3Path finds a file, the online label when only gId is
     * positive, and an empty string otherwise. Each call repeats the file lookups.
     */
    fun getGText(): String {
        if (!searchMP3Path().isNullOrEmpty()) {
            return "离线歌曲"
        } else if (gId > 0) {
            return "在线歌曲"
        }
        return ""
    }

    /**
     * Makes the same choice for the accompaniment, based on searchMidPath and bId.
     */
    fun getBText(): String {
        if (!searchMidPath().isNullOrEmpty()) {
            return "离线伴奏"
        } else if (bId > 0) {
            return "在线伴奏"
        }
        return ""
    }
}
