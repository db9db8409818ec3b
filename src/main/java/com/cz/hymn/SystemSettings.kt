/*
 * Singleton for the app's settings logic. It resolves the API host from the test settings, then
 * the online configuration, then the stored setting, a system property and a string resource; it
 * also gives the storage root, the login fields in the "hymn" file, and toasts and the agreement
 * dialog run on the main thread. It takes its Context from App.instance, so it works only after
 * App.onCreate. The two host settings live in the separate "settings" file through
 * PreferenceProperty.
 */
package com.cz.hymn

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core.AppSettings
import app.core.OnlineConfig
import app.util.IntentUtils
import app.util.Preferences
import app.util.ToastUtils
import preference.PreferenceProperty
import storage.StorageUtils

/**
 * App.settings：服务地址、存储目录、登录信息、在线配置与提示。
 * 服务地址与目录服务地址是偏好设置，为空时取系统属性 hymn.apiHost / hymn.catalogueHost，再取资源中的默认值。
 */
object SystemSettings {
    /**
     * Uses the same preference file as App, so both objects read and write the same login keys.
     */
    private const val PREFS = App.PREFS

    /** 偏好设置中的服务地址 */
    var apiHostSetting: String by PreferenceProperty("ApiHost", "")

    /** 偏好设置中的目录服务地址 */
    var catalogueHostSetting: String by PreferenceProperty("CatalogueHost", "")

    val context: Context
        @JvmName("context") get() = App.instance

    fun getContext(): Context = App.instance

    /** 用作 Context 的旧名 */
    val loginNamePref: Context get() = App.instance

    /**
     * Because of ifEmpty, a blank stored setting falls through to the system property, and only a
     * missing property falls through to the api_host resource.
     */
    private fun defaultApiHost(): String = apiHostSetting.ifEmpty {
        System.getProperty("hymn.apiHost") ?: context.getString(R.string.api_host)
    }

    /** 当前服务地址：启用测试且填写了测试地址时用测试地址，否则用在线配置 ApiHost，没有时用设置值 */
    fun checkDatabases(): String =
        if (AppSettings.testEnabled && AppSettings.testApiHost.isNotEmpty()) AppSettings.testApiHost
        else OnlineConfig.getConfigValue("ApiHost", defaultApiHost())

    /**
     * The host is worked out again on each call, so a changed setting or online config applies at
     * once.
     */
    fun getApiHost(): String = checkDatabases()

    /** 目录服务地址，未设置时与服务地址相同 */
    fun getInitTime(): String = catalogueHostSetting.ifEmpty {
        // A non-empty setting, property or resource ends the chain; only when the result is empty
        // does the second ifEmpty fall back to the API host.
        System.getProperty("hymn.catalogueHost") ?: context.getString(R.string.catalogue_host)
    }.ifEmpty { checkDatabases() }

    /**
     * Whatever OnlineConfig holds for HomePage is returned as is; no local default is given here.
     */
    fun getHomePage(): String = OnlineConfig.getConfigValue("HomePage")

    val shareAppUrl: String get() = OnlineConfig.getConfigValue("AppUrl")

    fun getSetting(key: String): String = OnlineConfig.getConfigValue(key)

    fun getConfig(key: String): String = OnlineConfig.getConfigValue(key)

    fun refreshSettings() = OnlineConfig.fetchOnlineConfig()

    fun getStartDate(): String = App.getInstallTimePref()

    /** 存储根目录：设置的根目录，未设置时为应用的外部文件目录 */
    val storageDirectory: String
        /**
         * An empty AppSettings.root means unset; getExternalFilesDir returns null when shared
         * storage is unavailable, hence filesDir as the fallback.
         */
        @JvmName("storageDirectory") get() = AppSettings.root.ifEmpty {
            (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
        }

    fun getStorageDirectory(): String = storageDirectory

    val rootPath: String get() = storageDirectory

    fun booksDir(): String = storageDirectory

    /** 创建目录并确认可写 */
    fun ensureDir(path: String): Boolean = StorageUtils.canWrite(path)

    fun getMusicDir(root: String?, id: Int): String = App.getMusicDir(root, id)

    fun getMp3Path(root: String?, id: Int): String = App.getMp3Path(root, id)

    fun getMusicUrl(id: Int, type: Int): String = App.getMusicUrl(id, type)

    // ---- 登录信息 ----
    var loginName: String
        /**
         * Each read goes to Preferences, so nothing is cached here; the setter writes through to
         * the same LoginName key.
         */
        @JvmName("loginName") get() = Preferences.getString(PREFS, "LoginName", "")
        set(value) = Preferences.putString(PREFS, "LoginName", value)

    fun getLoginName(): String = loginName

    val loginName2: String
        @JvmName("loginName2") get() = loginName

    fun getLoginName2(): String = loginName

    val userId: String get() = loginName

    fun getAccount(): String = loginName

    /**
     * Reads the Password key that App.saveLogin writes.
     */
    fun getPassword(): String = Preferences.getString(PREFS, "Password", "")

    val password2: String get() = getPassword()

    fun getOpenId(): String = Preferences.getString(PREFS, "OpenId", "")

    /** The platform of the saved open login (App.saveOpenLogin), the type LoadViewModel.autoLogin signs in with. */
    fun getQqToken(): String = Preferences.getString(PREFS, "Platform", "")

    /** 音乐接口使用的登录名 */
    fun authorizedId(): String = Preferences.getString(PREFS, "AuthorizedId", "")

    /**
     * Both login paths in App set this to the login name.
     */
    fun setAuthorizedId(id: String) = Preferences.putString(PREFS, "AuthorizedId", id)

    fun isLoggedIn(context: Context): Boolean = App.isLoggedIn()

    /** 未登录时提示并返回 false */
    fun checkLogin(context: Context): Boolean {
        if (App.isLoggedIn()) return true
        // Goes through runOnMainThread, so checkLogin can be called from any thread.
        showToast("请先登录")
        return false
    }

    // ---- 提示 ----
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * On the main looper the block runs at once and keeps its order with the caller's code; on
     * other threads it is posted and runs after this call returns.
     */
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    fun showToast(msg: String) = runOnMainThread { ToastUtils.showShortToast(msg) }

    fun showMessage(msg: String) = runOnMainThread { ToastUtils.showLongToast(msg) }

    fun openAppStoreRating(activity: Activity) = IntentUtils.openMarket(activity, activity.packageName)

    // ---- 用户协议 ----
    fun isProtocolShown(): Boolean = Preferences.getBoolean(PREFS, "ProtocolShown", false)

    /** 显示用户协议；同意为 1，不同意为 0。回调返回 true 时关闭对话框 */
    fun showPrivacyDialog(activity: Activity, callback: (Int) -> Boolean) {
        // The buttons get null listeners here and real ones in the show listener: a builder
        // listener always dismisses the dialog, while one set on the button leaves dismissal to
        // the callback's answer.
        val dialog = AlertDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessage("使用前请阅读并同意：本应用在本机保存设置、收藏和下载的文件；登录后，收藏与歌单会与服务器同步。")
            .setCancelable(false)
            .setPositiveButton("同意", null)
            .setNegativeButton("不同意", null)
            .create()
        // getButton only returns the buttons once the dialog is shown, so the listeners are
        // attached here.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Recorded before the callback runs, so agreement counts even if the callback
                // keeps the dialog open.
                Preferences.putBoolean(PREFS, "ProtocolShown", true)
                if (callback(1)) dialog.dismiss()
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                if (callback(0)) dialog.dismiss()
            }
        }
        dialog.show()
    }
}
