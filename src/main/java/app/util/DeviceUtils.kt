package app.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.StatFs
import app.core.AppSettings
import com.cz.hymn.App

/**
 * 设备相关：夜间模式、系统版本、剩余空间、横竖屏、平板
 */
object DeviceUtils {
    /** 主题设置为深色（2）或浅色（1）时按设置，否则（0）跟随系统 */
    fun isNightMode(): Boolean = when (AppSettings.themeType) {
        1 -> false
        2 -> true
        else -> (App.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
    }

    fun getSdkInt(): Int = Build.VERSION.SDK_INT

    /** 路径所在分区的可用空间（MB） */
    fun availableStorageMb(path: String): Long = StatFs(path).availableBytes / (1024 * 1024)

    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
}
