package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期工具。服务器与配置使用 "yyyy-MM-dd HH:mm:ss"。
 */
object DateUtils {
    const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss"
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    /** 当前时间戳（秒） */
    fun currentTimestamp(): Long = System.currentTimeMillis() / 1000

    fun parseDate(text: String?): Date? = parseDateWithFormat(text, DEFAULT_FORMAT)

    /** 无法解析时返回 null */
    fun parseDateWithFormat(text: String?, format: String): Date? {
        if (text.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(format, Locale.CHINA).apply { isLenient = false }.parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    /** later 与 earlier 相差的整天数 */
    fun daysBetween(later: Date, earlier: Date): Int = (millisBetween(later, earlier) / DAY_MILLIS).toInt()

    fun millisBetween(later: Date, earlier: Date): Long = later.time - earlier.time

    fun formatDate(date: Date): String = formatDate(date, DEFAULT_FORMAT)

    fun formatDate(date: Date, format: String): String = SimpleDateFormat(format, Locale.CHINA).format(date)

    fun formatDefault(date: Date): String = formatDate(date)

    fun nowFormatted(): String = formatDate(Date())

    fun nowFormattedWith(format: String): String = formatDate(Date(), format)
}
