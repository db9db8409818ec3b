package app.handler

import android.os.Handler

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
            if (token == null)
                postDelayed(it, delayInMillis)
            else postDelayedWithToken(this, it, token, delayInMillis)
        }
