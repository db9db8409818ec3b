/*
 * Logs an exception's message, prefixed by the tag, at error level.
 */
package app.core

import app.util.Logger

object ErrorLogger {
    fun logException(exception: Exception, tag: String, logger: Logger) {
        logger.error(tag + exception.message)
    }
}
