package app.base

import a9.j1_2
import kotlinx.coroutines.withContext

open class CoroutineRunner() {
    suspend fun <T>runSuspend(block: suspend () -> T): T
    {
        // Runs the block on the dispatcher returned by j1_2.c() and hands back its result to the
        // caller's coroutine.
        return withContext(j1_2.c()){
            return@withContext block()
        }
    }
}
