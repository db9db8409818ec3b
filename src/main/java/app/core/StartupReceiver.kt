/*
 * On any broadcast it receives, the download hosts are refreshed when a network is available.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.NetworkUtils

/**
 * 网络连接变化：重新连上网络时刷新下载线路
 */
class StartupReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (NetworkUtils.isNetworkAvailable()) {
            DownloadHostManager.refreshHosts()
        }
    }
}
