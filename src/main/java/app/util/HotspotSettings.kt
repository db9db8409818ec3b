package app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * 打开系统的热点（网络共享）设置界面；无法打开时抛出异常
 */
object HotspotSettings {
    fun openSettings(context: Context) {
        val intent = Intent(Intent.ACTION_MAIN)
            .setComponent(ComponentName("com.android.settings", "com.android.settings.TetherSettings"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
