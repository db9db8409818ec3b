/*
 * Cancel handler that, whether invoked or cancelled, ignores the cause and cancels the slot at
 * index in its semaphore segment.
 */
package coroutines.sync

import com.cz.hymn.coroutines.CancelHandler

internal class CancelSemaphoreAcquisitionHandler(
    private val segment: SemaphoreSegment,
    private val index: Int
) : CancelHandler() {
    override fun invoke(cause: Throwable?) = cancel(cause)
    override fun cancel(cause: Throwable?) {
        segment.cancel(index)
    }

    override fun toString(): String = "CancelSemaphoreAcquisitionHandler[$segment, $index]"
}
