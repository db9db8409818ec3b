package app.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class CoroutineRunner() {
    suspend fun <T>runSuspend(block: suspend () -> T): T
    {
        // Runs the block on the main dispatcher and hands back its result to the caller's
        // coroutine.
        return withContext(Dispatchers.Main){
            return@withContext block()
        }
    }
}
