package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.cz.hymn.App
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 网络状态
 */
object NetworkUtils {
    val instance: NetworkUtils get() = this

    private val connectivity get() = App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun capabilities(): NetworkCapabilities? =
        connectivity.activeNetwork?.let { connectivity.getNetworkCapabilities(it) }

    /** 有可用的网络连接 */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean = connectivity.activeNetworkInfo?.isConnected == true

    fun isConnected(): Boolean = isNetworkAvailable()

    fun isAvailable(): Boolean = isNetworkAvailable()

    fun isOnline(): Boolean = isNetworkAvailable()

    /** 当前连接是 Wi-Fi */
    @Suppress("DEPRECATION")
    fun isWifi(): Boolean = capabilities()?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        ?: (connectivity.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI)

    /** 本机局域网（或热点）的 IPv4 地址，没有时为空 */
    fun getIpAddress(): String {
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
        for (nif in interfaces) {
            if (!nif.isUp || nif.isLoopback) continue
            for (address in nif.inetAddresses) {
                if (address is Inet4Address && !address.isLoopbackAddress) return address.hostAddress ?: ""
            }
        }
        return ""
    }
}
