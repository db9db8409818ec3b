/*
 * Application subclass whose companion object is the app-wide access point. onCreate stores the
 * instance and loads AppSettings, and most members then read through it, through SystemSettings,
 * through OnlineConfig or through the "hymn" preference file. Paths come from the storage
 * directory, download URLs come from DownloadHostManager's best host, and login state needs both
 * the LoggedIn flag and a non-empty login name. Because instance is lateinit, any companion member
 * that touches it fails until onCreate has run.
 */
package com.cz.hymn

import android.app.Activity
import android.app.Application
import android.content.Context
import app.core.AppSettings
import app.core.DownloadHostManager
import app.core.OnlineConfig
import app.util.DateUtils
import app.util.Preferences
import java.util.Date

/**
 * 应用入口。伴生对象提供全局的 Context、设置（settings）、路径、下载地址与登录状态。
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that members reading instance, such as context and the storage paths,
        // work for the rest of onCreate and afterwards.
        instance = this
        AppSettings.loadFromPreferences()
        // Written only while empty, so the stored time is the first launch and later launches keep
        // it.
        if (Preferences.getString(PREFS, "InstallTime", "").isEmpty()) {
            Preferences.putString(PREFS, "InstallTime", DateUtils.nowFormatted())
        }
    }

    companion object {
        internal const val PREFS = "hymn"

        /**
         * Only onCreate assigns it, through the private setter; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set

        val context: Context
            /**
             * The JvmName gives this getter its own JVM name so that it does not clash with
             * getContext() below.
             */
            @JvmName("context") get() = instance

        fun getContext(): Context = instance

        /** 用作 Context 的旧名 */
        val loginNamePref: Context get() = instance

        val settings: SystemSettings get() = SystemSettings

        /** 存储根目录 */
        val storageDirectory: String get() = settings.storageDirectory

        fun getStorageDir(): String = storageDirectory

        fun getRootPath(): String = storageDirectory

        fun getRootDir(): String = storageDirectory

        /** 传输时本地文件的根目录 */
        val baseUrl: String get() = storageDirectory

        val homePage: String get() = settings.getHomePage()

        /** 服务地址（API） */
        val apiHost: String get() = settings.getApiHost()

        fun getDataPath(): String = apiHost

        fun getAppUrl(): String = settings.shareAppUrl

        /** 歌谱图片地址：从图片下载线路（类型 1、3）中取最佳的一条 */
        fun getImageUrl(id: Int, batch: Boolean): String =
            DownloadHostManager.getBestHostUrl() + "/download/image?id=" + id + if (batch) "&batch=1" else ""

        /** 音乐文件地址：从音乐下载线路（类型 2、3）中取最佳的一条 */
        fun getMusicUrl(id: Int, type: Int): String =
            DownloadHostManager.getBestHostUrlType2() + "/download/music?id=" + id + "&type=" + type

        /** 音乐文件所在目录 */
        fun getMusicDir(root: String?, id: Int): String = "$root/Music/${id / 1000}"

        /**
         * Example: root "/sd" and id 2345 give "/sd/Music/2/2345.mp3", because the id divided by
         * 1000 picks the subdirectory; a null root is printed as the text null.
         */
        fun getMp3Path(root: String?, id: Int): String = getMusicDir(root, id) + "/" + id + ".mp3"

        fun getConfigValue(key: String): String = OnlineConfig.getConfigValue(key)

        /** 首次运行的时间，格式 yyyy-MM-dd HH:mm:ss */
        fun getInstallTimePref(): String = Preferences.getString(PREFS, "InstallTime", "")

        /** 捐助用户 */
        fun isVip(): Boolean = Preferences.getBoolean(PREFS, "IsVip", false)

        fun isVip2(): Boolean = isVip()

        /** 在线配置的截止日期之前为屏蔽期 */
        fun isInShieldPeriod(): Boolean = Date().before(OnlineConfig.getDeadline())

        val loginName: String
            @JvmName("loginName") get() = settings.getLoginName()

        fun getLoginName(): String = loginName

        fun currentUserId(): String = loginName

        /**
         * Stores the name, the password and the name again as the authorized id, then sets
         * LoggedIn; isLoggedIn needs both the flag and a non-empty name.
         */
        fun saveLogin(loginName: String, password: String) {
            settings.loginName = loginName
            Preferences.putString(PREFS, "Password", password)
            settings.setAuthorizedId(loginName)
            setLoggedIn(true)
        }

        /**
         * Open login stores the platform and open id in place of a password; the remaining steps
         * match saveLogin.
         */
        fun saveOpenLogin(platform: String, openId: String, loginName: String) {
            Preferences.putString(PREFS, "Platform", platform)
            Preferences.putString(PREFS, "OpenId", openId)
            settings.loginName = loginName
            settings.setAuthorizedId(loginName)
            setLoggedIn(true)
        }

        /**
         * Returns false when the flag is set but the stored name is empty, for example after an
         * empty login name was saved.
         */
        fun isLoggedIn(): Boolean = Preferences.getBoolean(PREFS, "LoggedIn", false) && loginName.isNotEmpty()

        fun setLoggedIn(loggedIn: Boolean) = Preferences.putBoolean(PREFS, "LoggedIn", loggedIn)

        fun checkLogin(context: Context): Boolean = settings.checkLogin(context)

        fun showToast(msg: String) = settings.showToast(msg)

        /**
         * The callback always returns true, so either button closes the dialog; accepting still
         * records ProtocolShown inside showPrivacyDialog.
         */
        fun showPrivacyDialog(activity: Activity) = settings.showPrivacyDialog(activity) { true }
    }
}
