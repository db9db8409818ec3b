/*
 * Holds one search result as Gson-deserialized fields that identify a song by book, number and
 * tag, with optional media IDs that default to zero.
 */
package com.cz.hymn.model.entity

import com.google.gson.annotations.SerializedName

data class SearchImage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,

    @SerializedName("bookName")
    val bookName: String,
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
)
