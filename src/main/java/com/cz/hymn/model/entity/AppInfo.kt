/*
 * Holder for an app's name, package, image, link and description.
 */
package com.cz.hymn.model.entity

data class AppInfo(
    var name : String,
    var packageName : String,
    var imageUrl : String,
    var url : String,
    var desc : String
)
