package com.cz.hymn.model.entity

import com.cz.hymn.App
import com.google.gson.annotations.SerializedName
import java.io.File
import java.util.Vector

/**
 * Each field is annotated with SerializedName naming the exact key it maps to, so renaming a property keeps
 * the same serialized key.
 */
data class SongList(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("name") var name: String = "",
        @SerializedName("singer") var singer: String = "",
        @SerializedName("imageId") var imageId: Int = 0,
        @SerializedName("tag") var tag: String = "",
        @SerializedName("description") var description: String = "",
        @SerializedName("hitCount") var hitCount: Int = 0,
        @SerializedName("loveCount") var loveCount: Int = 0,
        @SerializedName("isPrivate") var isPrivate: Boolean = false,
        @SerializedName("loginName") var loginName: String = ""
) {
    /**
     * Kept outside the constructor, so it takes no part in equals, hashCode, copy or toString.
     */
    val musicList: MutableList<Music> = Vector()
    /**
     * Rebuilt on every read from the cache directory and imageId.
     */
    val imagePath: String
        get() = (App.context.cacheDir.absolutePath
                + File.separator + "front" + File.separator + imageId)
}
