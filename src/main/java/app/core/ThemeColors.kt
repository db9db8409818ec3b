/*
 * Supplies the primary colour stored as a preference, a darker shade of it for ripples, and black
 * or white text chosen by night mode or by the primary colour's brightness.
 */
package app.core

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.TextView
import app.util.DeviceUtils
import preference.PreferenceProperty

/**
 * 主题颜色：主色（可由主题对话框修改并保存）、加深的主色、随日夜模式的文字颜色
 */
object ThemeColors {
    val instance: ThemeColors get() = this

    private const val DEFAULT_PRIMARY = 0xFF3F51B5.toInt()

    /**
     * Renames the getter so it does not clash on the JVM with the explicit getPrimaryColor
     * function.
     */
    @get:JvmName("primaryColorValue")
    var primaryColor: Int by PreferenceProperty("PrimaryColor", DEFAULT_PRIMARY)

    @JvmStatic
    fun getPrimaryColor(): Int = primaryColor

    /** 主色加深 20% */
    @JvmStatic
    fun getDarkerPrimary(): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(primaryColor, hsv)
        // Scales the HSV value by 0.8 and keeps alpha; for example, white becomes grey 204.
        hsv[2] *= 0.8f
        return Color.HSVToColor(Color.alpha(primaryColor), hsv)
    }

    /** 夜间为白色，日间为黑色 */
    @JvmStatic
    fun getTextColor(): Int = if (DeviceUtils.isNightMode()) Color.WHITE else Color.BLACK

    /** 亮度低于一半算深色 */
    fun isDarkColor(color: Int): Boolean {
        // Weighted luma: pure red gives 0.299 and counts as dark, so it gets white text; yellow
        // gives 0.886 and counts as light.
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return luminance < 0.5
    }

    /** 主色圆角背景，文字按背景深浅取黑白 */
    fun applyPrimary(view: View) {
        val bg = GradientDrawable()
        // 8 dp in pixels, for example 16 px at density 2.
        bg.cornerRadius = 8 * view.resources.displayMetrics.density
        bg.setColor(primaryColor)
        view.background = bg
        if (view is TextView) {
            view.setTextColor(if (isDarkColor(primaryColor)) Color.WHITE else Color.BLACK)
        }
    }

    /** 给视图加上以主色为波纹的点击效果 */
    fun applyRippleToViews(vararg views: View) {
        for (view in views) {
            view.background = RippleDrawable(ColorStateList.valueOf(getDarkerPrimary()), view.background, null)
        }
    }
}
