/*
 * Holds the app's persisted settings as properties delegated to PreferenceProperty, each bound to
 * its own key and returning its default until written. loadFromPreferences copies values from the
 * older "hymn" SharedPreferences into these properties. It runs once, then sets settingsUpdated so
 * later calls return at once. root2 and getRoot2/setRoot2 only forward to root, so every spelling
 * reads and writes the same stored value.
 */
package app.core

import android.content.SharedPreferences
import com.cz.hymn.App
import preference.PreferenceProperty

/**
 * 应用全局设置，通过 PreferenceProperty 持久化
 */
object AppSettings {

    /** 根目录 */
    var root: String by PreferenceProperty("Root", "")

    /** 根目录：调用处写作 root2、getRoot2()、setRoot2() */
    var root2: String
        @JvmName("root2") get() = root
        @JvmName("root2") set(value) { root = value }
    fun getRoot2(): String = root
    fun setRoot2(value: String) { root = value }

    /** 根目录类型 */
    var rootType: Int by PreferenceProperty("RootType", 0)

    /** 全屏 */
    var fullScreen: Boolean by PreferenceProperty("FullScreen", false)

    /** 保持屏幕长亮 */
    var isWakeLock: Boolean by PreferenceProperty("IsWakeLock", false)

    /** 播放顺序 */
    var playType: Int by PreferenceProperty("PlayType", 1)

    /** 使用拉伸 */
    var useScale: Boolean by PreferenceProperty("UseScale", true)

    /** 锁定面板 */
    var lockPanel: Boolean by PreferenceProperty("LockPanel", true)

    /** 显示 三角按钮 */
    var showSanJiao: Boolean by PreferenceProperty("ShowSanJiao", true)

    /** 显示 播放按钮 */
    var showPlay: Boolean by PreferenceProperty("ShowPlay", false)

    /** 屏幕方向 */
    var orientation: Int by PreferenceProperty("Orientation", 0)

    /** 仅在 WiFi 下下载 */
    var wifiDownloadOnly: Boolean by PreferenceProperty("WifiDownloadOnly", true)

    /** 清除缓存 */
    var clearCache: Boolean by PreferenceProperty("ClearCache", false)

    /** 下载域名组 */
    var hostGroup: Int by PreferenceProperty("HostGroup", 0)

    /** 是否启用音频焦点管理 */
    var audioFocusEnabled: Boolean by PreferenceProperty("AudioFocusEnabled", true)

    /** 收藏排序 */
    var favoriteOrder: Int by PreferenceProperty("FavoriteOrder", 0)

    /** 是否启用测试 */
    var testEnabled: Boolean by PreferenceProperty("TestEnabled", false)

    /** 主题 */
    var themeType: Int by PreferenceProperty("ThemeType", 0)

    /** 反转显示图片 */
    var invertImage: Boolean by PreferenceProperty("InvertImage", true)

    /** 显示歌词 */
    var showLyrics: Boolean by PreferenceProperty("ShowLyrics", false)

    /** 显示和弦 */
    var showChord: Boolean by PreferenceProperty("ShowChord", false)

    /** 显示页码 */
    var showPageNum: Boolean by PreferenceProperty("ShowPageNum", false)

    /** 自定义测试域名 */
    var testApiHost: String by PreferenceProperty("TestApiHost", "")

    /**
     * 是否已从 SharedPreferences 加载过设置
     */
    var settingsUpdated: Boolean by PreferenceProperty("SettingsUpdated", false)

    /**
     * 从 SharedPreferences 加载设置（仅执行一次）
     */
    fun loadFromPreferences() {
        // Once settingsUpdated is stored as true, values changed through these properties are
        // never overwritten again by the older preferences.
        if (settingsUpdated) {
            return
        }
        // 旧的偏好设置存储在 SharedPreferences 中，兼容处理
        val prefs: SharedPreferences = App.settings.loginNamePref.getSharedPreferences("hymn", 0)
        // Each read passes the property's current value as the fallback, so a key missing from the
        // older preferences leaves that setting as it was. Settings not listed here, such as
        // useScale or showLyrics, are not copied.
        fullScreen = prefs.getBoolean("FullScreen", fullScreen)
        // getString is nullable in the platform signature; the elvis keeps root non-null.
        root = prefs.getString("Root", root) ?: ""
        rootType = prefs.getInt("RootType", rootType)
        isWakeLock = prefs.getBoolean("IsWakeLock", isWakeLock)
        playType = prefs.getInt("PlayType", playType)
        lockPanel = prefs.getBoolean("LockPanel", lockPanel)
        showSanJiao = prefs.getBoolean("ShowSanJiao", showSanJiao)
        orientation = prefs.getInt("Orientation", orientation)
        wifiDownloadOnly = prefs.getBoolean("WifiDownloadOnly", wifiDownloadOnly)
        hostGroup = prefs.getInt("HostGroup", hostGroup)
        audioFocusEnabled = prefs.getBoolean("AudioFocusEnabled", audioFocusEnabled)
        favoriteOrder = prefs.getInt("FavoriteOrder", favoriteOrder)
        testEnabled = prefs.getBoolean("TestEnabled", testEnabled)
        themeType = prefs.getInt("ThemeType", themeType)
        invertImage = prefs.getBoolean("InvertImage", invertImage)
        // Set only after every copy, so if a read above throws, the whole migration runs again on
        // the next call.
        settingsUpdated = true
    }
}
