/*
 * Kotlin-lambda wrappers for Handler posting that return the posted Runnable, so callers can
 * cancel it with removeCallbacks.
 */
package app.handler

import android.os.Handler
import androidx.core.os.HandlerCompat

fun Handler.postAtTime(
        uptimeMillis: Long,
        token: Any? = null,
        action: () -> Unit): Runnable =
        PostAtTimeRunnable(action).also {
            postAtTime(it, token, uptimeMillis)
        }

fun Handler.postDelayed(
        delayInMillis: Long,
        token: Any? = null,
        action: () -> Unit): Runnable =
        PostDelayedRunnable(action).also {
            // With a token, HandlerCompat attaches it so that removeCallbacksAndMessages(token)
            // can cancel the post.
            if (token == null)
                postDelayed(it, delayInMillis)
            else HandlerCompat.postDelayed(this, it, token, delayInMillis)
        }
