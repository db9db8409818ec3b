/*
 * Holds one favorited image record that Gson maps to and from JSON under the listed keys, with a
 * soft-delete flag, a local timestamp and an upload timestamp. It is Serializable, so Java
 * serialization can write it out.
 */
package com.cz.hymn.model.entity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class FavoriteImage(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("imageId")
        var imageId: Int = 0,
        @SerializedName("imageCode")
        var imageCode: String? = null,
        @SerializedName("collectionId")
        var collectionId: Int = 0,
        @SerializedName("isDeleted")
        var isDeleted: Boolean = false,
        @SerializedName("localTimestamp")
        var localTimestamp: Long = 0,
        @SerializedName("uploadTimestamp")
        var uploadTimestamp: Long = 0,
        @SerializedName("loginName")
        var loginName: String? = null,

): Serializable{
    /**
     * These body properties sit outside the constructor, so the data-class equals, hashCode, copy
     * and toString ignore them, and they must be set after construction.
     */
    var bid: Int = 0
    var gid: Int = 0
    var isAddendum: Boolean = false
    var no: Int = 0
    var name: String = ""
    var multiTag: String = ""
    var bookName: String = ""
    var isOffline = false
}
