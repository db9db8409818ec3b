package events

/**
 * 下载状态反馈
 */
enum class DownloadEventType {

    /**
     * 下载状态
     */
    StateChanged,

    /**
     * 下载进度
     */
    DownloadProgress
}
