/*
 * Music record that Gson maps from matching JSON keys, plus client-side state such as selection,
 * file path, display color and a linked Song; songNo builds the label shown for the number.
 */
package com.cz.hymn.model.entity

import app.core.ThemeColors
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 记录音乐表
 */
data class Music(
    @SerializedName("musicId")
    var musicId: Int = 0,
    @SerializedName("imageId")
    var imageId: Int = 0,
    @SerializedName("bookId")
    var bookId: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("singer")
    var singer: String = "",
    @SerializedName("zan")
    var zan: String = "",
    @SerializedName("musicName")
    var musicName: String = "",
    @SerializedName("referredBy")
    var referredBy: String? = null,
    @SerializedName("referredTime")
    var referredTime: String? = null
) : Serializable {
    @SerializedName("isAddendum")
    var isAddendum: Boolean = false

    var isChecked: Boolean = false

    @SerializedName("no")
    var no: Int = 0

    var song: Song? = null

    @SerializedName("songListId")
    var songListId: Int = 0

    var filePath: String? = null

    /**
     * Set from the theme's text color when each object is built.
     */
    var color: Int? = ThemeColors.instance.getTextColor()

    /**
     * The linked Song's addendum flag and number take precedence over this record's own.
     */
    val songNo: String
        get() = if (song == null) {
            // For example, with no song, isAddendum false and no 12 this gives "12"; with
            // isAddendum true it gives "附".
            if (isAddendum) "附" else "$no"
        } else (if (song!!.isAddendum) "附" else song!!.no.toString() + "")
}
