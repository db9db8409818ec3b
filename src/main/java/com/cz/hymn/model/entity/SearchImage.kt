package com.cz.hymn.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Search result entry; fields mirror Song's identity fields, and a zero gId or bId means no audio
 * of that kind.
 */
data class SearchImage(
    @c_2("id")
    val id: Int,
    @c_2("name")
    val name: String,

    @c_2("bookName")
    val bookName: String,
    @c_2("no")
    val no: Int,
    @c_2("multiTag")
    val multiTag: String,

    @c_2("isAddendum")
    val isAddendum: Boolean,
    @c_2("gId")
    var gId: Int = 0, // mp3
    @c_2("bId")
    var bId: Int = 0, // mid file
)
