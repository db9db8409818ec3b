/*
 * Adapts a Kotlin lambda to Runnable for delayed Handler posts.
 */
package app.handler

class PostDelayedRunnable(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
