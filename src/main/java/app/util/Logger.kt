package app.util

import android.util.Log

/**
 * 应用日志（android.util.Log，标签 hymn）。各处的不同叫法都指向这一个对象。
 */
object Logger {
    private const val TAG = "hymn"

    val instance: Logger get() = this
    val debugLogger: Logger get() = this

    fun log(msg: String) { Log.i(TAG, msg) }
    fun info(msg: String) { Log.i(TAG, msg) }
    fun logInfo(msg: String) { Log.i(TAG, msg) }
    fun warn(msg: String) { Log.w(TAG, msg) }
    fun d(msg: String) { Log.d(TAG, msg) }
    fun d(msg: String, e: Throwable?) { Log.d(TAG, msg, e) }
    fun debug(msg: String) { Log.d(TAG, msg) }
    fun debug(msg: String, e: Throwable?) { Log.d(TAG, msg, e) }
    fun e(msg: String) { Log.e(TAG, msg) }
    fun error(msg: String) { Log.e(TAG, msg) }
    fun error(msg: String, e: Throwable?) { Log.e(TAG, msg, e) }
    fun logError(msg: String) { Log.e(TAG, msg) }
    fun logError(msg: String, e: Throwable?) { Log.e(TAG, msg, e) }
    fun exception(msg: String, e: Throwable?) { Log.e(TAG, msg, e) }
}
