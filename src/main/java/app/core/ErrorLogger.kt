package app.core

import app.util.Logger

object ErrorLogger {
    fun logException(exception: Exception, context: String, logger: Logger) {
        logger.error(context + exception.message)
    }
}
