/*
 * Holds one immutable, Serializable record of ids, name, number, tag string, addendum flag, book
 * name and mark count.
 */
package com.cz.hymn.model.entity

import java.io.Serializable

data class Hottest(
        val id: Int,
        val name: String,
        val no: Int,
        val multiTag: String,
        val isAddendum: Boolean,
        val gId: Int,
        val bId: Int,
        val bookName: String,
        val markCount: Int
) : Serializable
