// Stand-in for sardine-android's Sardine interface (com.thegrizzlylabs.sardineandroid, not served by any registry).
package com.thegrizzlylabs.sardineandroid

import java.io.File
import java.io.InputStream

/** A WebDAV client; every call throws an IOException when the server answers with an error. */
interface Sardine {
    fun setCredentials(username: String, password: String, isPreemptive: Boolean)
    /** The resources of the collection at [url], the collection itself first (PROPFIND, Depth 1). */
    fun list(url: String): MutableList<DavResource>
    fun get(url: String): InputStream
    fun put(url: String, localFile: File, contentType: String?)
    fun delete(url: String)
    fun createDirectory(url: String)
    fun exists(url: String): Boolean
}
