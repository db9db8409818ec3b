package app.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 发送到 QQ
 */
object ShareHelper {
    /** 把消息复制到剪贴板并打开与 qq 号的会话；打不开时返回 false */
    fun sendToQq(activity: Activity, qq: String, text: String): Boolean {
        return try {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("feedback", text))
            val uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq&version=1")
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (e: Exception) {
            Logger.error("sendToQq", e)
            false
        }
    }
}
