/*
 * Serializable account record. Every field has a default, so Kotlin also generates a no-argument
 * constructor. Id, login name, password and money are read-only, while profile fields stay
 * mutable.
 */
package com.cz.hymn.model.entity

import java.io.Serializable

data class LoginResult(
        val id: Int = 0,
        val loginName: String = "",
        val password: String? = null,
        var name: String = "",
        var qq: String = "",
        var qqId: String = "",
        var phoneNumber: String = "",
        var email: String = "",
        val money: Float = 0f
) : Serializable
