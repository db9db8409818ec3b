/*
 * Separates audio events that update text from those that update state.
 */
package events

enum class AudioEventType {
    /**
     * 更新文本
     */
    UpdateText,

    /**
     * 更新状态
     */
    UpdateState
}
