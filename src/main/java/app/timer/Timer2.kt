/*
 * Logs the milliseconds between startTimer and stopTimer for a tag. Restarting a tag overwrites
 * its start time, and stopping an unstarted tag does nothing.
 */
package app.timer

import android.util.Log

object Timer2 {
    val cache = HashMap<String, Long>()
    fun startTimer(tag: String) {
        cache[tag] = System.currentTimeMillis()
    }

    fun stopTimer(tag: String) {
        if (!cache.containsKey(tag)) return
        val time = System.currentTimeMillis()
        val duration = time - (cache[tag] ?: 0L)
        cache.remove(tag)
        Log.i("timer", "$tag cost : $duration")
    }
}
