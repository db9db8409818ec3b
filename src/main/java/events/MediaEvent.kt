/*
 * Wraps one MediaEventType in a field that stays reassignable.
 */
package events

data class MediaEvent(
    var type: MediaEventType
)
