/*
 * Carries a transfer message with a path and full name, all required.
 */
package events

data class TransferEvent(
    val msg: String,
    val path: String,
    val fullName: String
)
