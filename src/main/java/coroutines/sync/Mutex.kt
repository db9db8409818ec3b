package coroutines.sync

import kotlinx.coroutines.selects.SelectClause2

/**
 * A _mutual exclusion_ primitive with two states: _locked_ and _unlocked_.
 *
 * To acquire a lock from a coroutine, invoke [lock] or [tryLock] functions.
 * Once acquired, the lock is held by the invoker until [unlock] is called.
 */
public interface Mutex {
    /**
     * Returns `true` when this mutex is locked.
     */
    public val isLocked: Boolean

    /**
     * Checks whether this mutex is locked by the specified owner.
     * @param owner the owner of the lock.
     * @return `true` if this mutex is locked by specified owner, `false` otherwise.
     */
    public fun holdsLock(owner: Any): Boolean

    /**
     * Locks this mutex, suspending the caller while the mutex is locked.
     *
     * @param owner Optional owner token.
     */
    public suspend fun lock(owner: Any? = null)

    /**
     * Tries to lock this mutex, returning `false` if this mutex is already locked.
     *
     * @param owner Optional owner token.
     */
    public fun tryLock(owner: Any? = null): Boolean

    /**
     * Clause for [select] expression of [lock] suspending function that selects when the mutex is locked.
     * When the clause is selected, the lock is already acquired and the corresponding
     * [unlock] should be called in the action.
     */
    public val onLock: SelectClause2<Any?, Mutex>

    /**
     * Unlocks this mutex.
     *
     * @param owner Optional owner token.
     */
    public fun unlock(owner: Any? = null)
}
