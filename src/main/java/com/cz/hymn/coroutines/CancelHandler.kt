package com.cz.hymn.coroutines

/**
 * Handler run when a suspended waiter is cancelled; invoking it with the cause cancels what the
 * waiter holds.
 */
abstract class CancelHandler : (Throwable?) -> Unit {
    /**
     * Subclasses implement both this and the inherited invoke.
     */
    abstract fun cancel(cause: Throwable?)
}
