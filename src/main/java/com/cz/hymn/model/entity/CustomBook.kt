/*
 * Records one book's marked state and custom order for a login name, mapped by Gson and
 * Java-serializable as a whole.
 */
package com.cz.hymn.model.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomBook(
    @SerializedName("bookId")
    val bookId: Int,
    @SerializedName("isMarked")
    val isMarked: Boolean,
    @SerializedName("customOrder")
    val customOrder: Int,
    @SerializedName("timestamp")
    val timestamp: Int,
    @SerializedName("loginName")
    val loginName: String?
): Serializable
