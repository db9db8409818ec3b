/*
 * Runs a suspending block on the main dispatcher and returns its result to the calling coroutine.
 */
package app.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BlockRunner {
    suspend fun <T> withMain(block: suspend () -> T): T = withContext(Dispatchers.Main) {
        block.invoke()
    }
}
