package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * 应用与设备信息：签名、名称、版本、已安装应用
 */
object DeviceInfo {
    val instance: DeviceInfo get() = this

    @Suppress("DEPRECATION")
    private fun packageInfo(context: Context, flags: Int = 0): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, flags)

    /** 应用签名证书的 SHA-1（大写十六进制，无签名时为空） */
    @Suppress("DEPRECATION")
    fun signature(context: Context): String {
        val signatures = try {
            packageInfo(context, PackageManager.GET_SIGNATURES).signatures
        } catch (e: Exception) {
            null
        }
        val cert = signatures?.firstOrNull() ?: return ""
        return MessageDigest.getInstance("SHA-1").digest(cert.toByteArray())
            .joinToString("") { "%02X".format(it) }
    }

    fun appName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    fun versionName(context: Context): String = packageInfo(context).versionName ?: ""

    @Suppress("DEPRECATION")
    fun versionCode(context: Context): Int =
        if (Build.VERSION.SDK_INT >= 28) packageInfo(context).longVersionCode.toInt() else packageInfo(context).versionCode

    fun getVersionName(context: Context): String? = try {
        versionName(context)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun getVersionCode(context: Context): Int = versionCode(context)

    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun isAppInstalled(context: Context, packageName: String): Boolean = isInstalled(context, packageName)

    /** 启动指定应用；未安装时抛出 ActivityNotFoundException */
    fun launchApp(context: Context, packageName: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: throw ActivityNotFoundException(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** 重新启动本应用（回到启动页） */
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    @Suppress("DEPRECATION")
    fun getMetaData(context: Context?, key: String): String? {
        if (context == null) return null
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(key)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** 记录当前登录及设备信息 */
    fun reportLogin(context: Context) {
        Logger.log("login ${com.cz.hymn.App.loginName} ${appName(context)} ${versionName(context)} ${Build.MODEL}")
    }
}
