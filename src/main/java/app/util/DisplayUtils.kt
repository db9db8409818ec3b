package app.util

import android.util.DisplayMetrics
import com.cz.hymn.App

/**
 * 屏幕尺寸与 dp/px 换算。启动时用 updateMetrics 记下窗口的尺寸，之前用应用资源的尺寸。
 */
object DisplayUtils {
    private var metrics: DisplayMetrics? = null

    private val current: DisplayMetrics get() = metrics ?: App.context.resources.displayMetrics

    fun updateMetrics(displayMetrics: DisplayMetrics) {
        metrics = DisplayMetrics().apply { setTo(displayMetrics) }
    }

    fun dpToPx(dp: Float): Int = (dp * current.density + 0.5f).toInt()

    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    fun pxToDp(px: Int): Int = (px / current.density + 0.5f).toInt()

    val screenWidthDp: Float get() = current.widthPixels / current.density

    val screenHeightDp: Float get() = current.heightPixels / current.density

    val screenHeightPx: Int get() = current.heightPixels
}
