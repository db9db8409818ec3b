/*
 * Id and optional login name are fixed, while name and remark stay editable.
 */
package com.cz.hymn.model.entity

data class ImageCollection(val id: Int, var name: String, var remark: String, val loginName: String? = null)
