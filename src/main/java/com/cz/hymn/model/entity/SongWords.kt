/*
 * Immutable record of id, content and editor, each bound to a fixed serialized key.
 */
package com.cz.hymn.model.entity

import com.google.gson.annotations.SerializedName

data class SongWords(
    @SerializedName("id") val id: Int,
    @SerializedName("content") val content: String,
    @SerializedName("editor") val editor: String
)
