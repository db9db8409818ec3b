/*
 * Describes one file entry for Gson mapping, where name and checked can change but type and path
 * stay fixed.
 */
package com.cz.hymn.model.entity

import com.google.gson.annotations.SerializedName

data class FileInfo(
        @SerializedName("name")
         var name: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("checked")
        var checked: Boolean,
        @SerializedName("path")
        val path: String
)
