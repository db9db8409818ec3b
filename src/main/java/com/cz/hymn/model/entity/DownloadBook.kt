/*
 * Pairs a book name with three size strings and their checkbox states.
 */
package com.cz.hymn.model.entity

data class DownloadBook (
    val bookName: String,
    val bSize: String,
    val gSize: String,
    val pSize: String
) {
    var bChecked = false
    var gChecked = false
    var pChecked = false
}
