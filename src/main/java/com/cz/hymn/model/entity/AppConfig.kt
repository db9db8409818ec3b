/*
 * Serializable key/value setting tied to an appId, with a timestamp.
 */
package com.cz.hymn.model.entity

data class AppConfig(
    val id: Int,
    var appId: Int,
    var key: String,
    var value: String,
    var timestamp: Int
):java.io.Serializable
