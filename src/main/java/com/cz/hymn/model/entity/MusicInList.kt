/*
 * Links a music id and name to a list name, read by Gson.
 */
package com.cz.hymn.model.entity

import com.google.gson.annotations.SerializedName

data class MusicInList(@SerializedName("musicId") val musicId: Int,
                       @SerializedName("name") val name: String,
                       @SerializedName("listName") val listName: String)
