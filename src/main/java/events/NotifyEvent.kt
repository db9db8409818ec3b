/*
 * Single-field event whose NotifyEventType can be reassigned after construction.
 */
package events

data class NotifyEvent(
    var type: NotifyEventType
)
