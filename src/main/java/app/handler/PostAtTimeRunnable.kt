/*
 * Adapts a Kotlin lambda to Runnable for Handler.postAtTime calls.
 */
package app.handler

class PostAtTimeRunnable(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
