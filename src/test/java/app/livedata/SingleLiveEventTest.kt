/*
 * Drives a SingleLiveEvent with a hand-made lifecycle owner held at RESUMED, so observers are
 * active and receive each value as it is set. Each value reaches the first observer once. An
 * observer added afterwards gets nothing, unlike plain LiveData, which replays its latest value.
 */
package app.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {
    /**
     * A minimal LifecycleOwner whose state the test sets directly through its registry.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun deliversEachValueOnceAndNotAgainToANewObserver() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val event = SingleLiveEvent<String>()
        val seen = mutableListOf<String?>()
        event.observe(owner) { seen.add(it) }
        event.value = "a"
        event.value = "b"
        assertEquals(listOf("a", "b"), seen)

        val late = mutableListOf<String?>()
        // Plain LiveData would hand "b" to this observer on registration.
        event.observe(owner) { late.add(it) }
        assertEquals(emptyList<String?>(), late)
    }
}
