package com.cz.hymn.model.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike SongList, no field has a default, so each must be supplied.
 */
data class SongWords(
    @c_2("id") val id: Int,
    @c_2("content") val content: String,
    @c_2("editor") val editor: String
)
