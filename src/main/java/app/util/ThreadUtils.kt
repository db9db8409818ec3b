/*
 * Posts work either to the main thread's looper, immediately or after a delay in milliseconds, or
 * to one shared background thread that runs tasks one at a time in submission order.
 */
package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ThreadUtils {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val executor: Executor = Executors.newSingleThreadExecutor()

    //<editor-fold desc=">> Utils">
    fun postDelayed(delayTime: Int, runnable: Runnable) {
        mainHandler.postDelayed(runnable, delayTime.toLong())
    }

    fun postToMain(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    fun executeBackground(runnable: Runnable)
        = executor.execute(runnable)
    //</editor-fold>
}
