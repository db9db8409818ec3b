/*
 * Reports a titled download's progress against a total, both defaulting to zero.
 */
package events

data class DownloadApkEvent(
    val title: String,
    val progress: Int = 0,
    val total: Int = 0,
)
