package com.cz.hymn.model.entity

import com.cz.hymn.App
import com.google.gson.annotations.SerializedName as c_2
import java.io.File
import java.util.Vector

/**
 * Each field is annotated with c_2 naming the exact key it maps to, so renaming a property keeps
 * the same serialized key.
 */
data class SongList(
        @c_2("id") var id: Int = 0,
        @c_2("name") var name: String = "",
        @c_2("singer") var singer: String = "",
        @c_2("imageId") var imageId: Int = 0,
        @c_2("tag") var tag: String = "",
        @c_2("description") var description: String = "",
        @c_2("hitCount") var hitCount: Int = 0,
        @c_2("loveCount") var loveCount: Int = 0,
        @c_2("isPrivate") var isPrivate: Boolean = false,
        @c_2("loginName") var loginName: String = ""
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
