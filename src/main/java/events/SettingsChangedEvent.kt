/*
 * Names which app setting changed through a mutable SettingsChangedType field.
 */
package events

data class SettingsChangedEvent(
    var type: SettingsChangedType
)
