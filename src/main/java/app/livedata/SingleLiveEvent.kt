/*
 * Makes sure each value set on this LiveData reaches an observer at most once, so an observer that
 * subscribes again later does not get the last value replayed. setValue raises a shared pending
 * flag, and the wrapping observer that observe installs clears it when it passes a value on.
 */
package app.livedata

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T : Any?> : MutableLiveData<T>() {
    private val tag = "SingleLiveEvent"

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(
                tag,
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Forward only values set since the last delivery
        super.observe(owner, object : Observer<T?> {
            override fun onChanged(t: T?) {
                // The flag is cleared atomically, so only the first wrapper to run after a set
                // forwards the value and any other observers skip it.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t as T)
                }
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag has to be raised before the super call, because the super call can notify
        // active observers right away.
        pending.set(true)
        super.setValue(value)
    }

    @MainThread
    fun clearValue() {
        this.setValue(null)
    }


}
