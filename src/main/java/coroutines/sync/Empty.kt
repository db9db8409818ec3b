/*
 * Wrapper around a single locked value that prints it for debugging.
 */
package coroutines.sync

private class Empty(
    @JvmField
    val locked: Any
) {
    override fun toString(): String = "Empty[$locked]"
}
