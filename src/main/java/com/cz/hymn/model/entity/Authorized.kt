/*
 * Serializable record pairing a name and platformType with an openId.
 */
package com.cz.hymn.model.entity

data class Authorized(
    val name: String,
    val platformType: String,
    val openId: String,
):java.io.Serializable
