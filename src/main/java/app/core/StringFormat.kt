/*
 * Formats defaultFormat with format's first count entries, null-padded beyond its end.
 */
package app.core

object StringFormat {
    fun format(format: Array<Any?>, count: Int, defaultFormat: String, message: String?): String {
        return String.format(defaultFormat, *format.copyOf(count))
    }
}
