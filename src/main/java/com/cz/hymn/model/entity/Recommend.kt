/*
 * Immutable, serializable record of a recommended hymn: its book and number, addendum flag, and
 * who recommended it and when.
 */
package com.cz.hymn.model.entity

import java.io.Serializable

data class Recommend(val imageId: Int,
                     val name: String,
                     val no: Int,
                     val multiTag: String,
                     val isAddendum: Boolean,
                     val gId: Int,
                     val bId: Int,
                     val loginName: String?,
                     val bookName: String,
                     val referredBy: String,
                     val referredTime: String
) : Serializable
