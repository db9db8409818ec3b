package coroutines.sync

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * A block of waiter slots in a semaphore's queue; a cancelled waiter's slot is marked so that a
 * release skips it.
 */
internal class SemaphoreSegment(val id: Long, size: Int) {
    /**
     * Slots start null; a cancelled slot holds CANCELLED.
     */
    val acquirers = AtomicReferenceArray<Any?>(size)

    fun cancel(index: Int) {
        acquirers.set(index, CANCELLED)
    }

    override fun toString(): String = "SemaphoreSegment[id=$id, size=${acquirers.length()}]"

    private companion object {
        /**
         * Private and compared by identity, so no stored waiter can equal it.
         */
        val CANCELLED = Any()
    }
}
