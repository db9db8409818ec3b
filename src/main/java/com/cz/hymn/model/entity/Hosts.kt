/*
 * Carries an upload host, group names and an optional download host list, and is Serializable with
 * equality over all three fields.
 */
package com.cz.hymn.model.entity

import java.io.Serializable

data class Hosts(
        val uploadHost: String = "",
        val groupNames: String = "",
        val downloadHosts: List<DownloadHost>?
): Serializable
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hosts) return false

        if (uploadHost != other.uploadHost) return false
        if (groupNames != other.groupNames) return false
        // A null downloadHosts equals only another null, and two non-null lists are compared with
        // List equality.
        if (downloadHosts != other.downloadHosts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uploadHost.hashCode()
        result = 31 * result + groupNames.hashCode()
        // A null list adds 0 to the hash instead of throwing.
        result = 31 * result + (downloadHosts?.hashCode() ?: 0)
        return result
    }

}
