// Stand-in for sardine-android's DavResource (com.thegrizzlylabs.sardineandroid, not served by any registry).
package com.thegrizzlylabs.sardineandroid

/** One entry of a WebDAV listing: its decoded path on the server, e.g. "/dav/a/b.txt" or "/dav/a/". */
class DavResource(val path: String, val isDirectory: Boolean) {
    /** The last segment of the path. */
    val name: String get() = path.trimEnd('/').substringAfterLast('/')

    override fun toString() = path
}
