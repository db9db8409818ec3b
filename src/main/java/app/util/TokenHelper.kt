package app.util

import java.security.MessageDigest

/**
 * 请求令牌：appId + appKey + timestamp 的 MD5（32 位小写十六进制），服务器以同样方式核对。
 */
object TokenHelper {
    fun token(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
