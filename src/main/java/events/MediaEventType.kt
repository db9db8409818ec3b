/*
 * Media commands: stop, pause/resume toggle, plus MediaForward and MediaBack.
 */
package events

enum class MediaEventType {
    /**
     * 停止
     */
    MediaStop,

    /**
     * 暂停继续
     */
    MediaPauseResume,

    MediaForward,

    MediaBack
}
