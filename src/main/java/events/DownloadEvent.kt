/*
 * Download update whose unset fields default to zero, empty text and isWorking true.
 */
package events

data class DownloadEvent(
    val type: DownloadEventType,
    val index: Int = 0,
    val total: Int = 0,
    val speed: String = "",
    val message: String = "",
    val isWorking: Boolean = true
)
