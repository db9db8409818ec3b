/*
 * Keeps server-supplied configuration pairs, stored encrypted in the "OnlineConfig" preferences
 * group and mirrored as plain text in an in-memory map. fetchOnlineConfig runs on GlobalScope and
 * requests entries from AppConfigRepository with the stored timestamp. It encrypts and saves each
 * entry and refreshes the cache. It posts OnlineConfigChanged when the highest timestamp moves,
 * and refreshes download hosts when ApiHost no longer matches the value checkDatabases returned.
 * getConfigValue reads the cache first, then decrypts from preferences.
 */
package app.core

import app.sync.AppConfigRepository
import app.util.Logger
import app.util.Preferences
import com.cz.hymn.App
import events.NotifyEvent
import events.NotifyEventType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import util.result.Result
import preference.PreferenceProperty
import java.util.Date
import java.util.HashMap

object OnlineConfig {

    /**
     * Sent with each fetch and advanced to the largest item timestamp received.
     */
    private var timestamp: Int by PreferenceProperty("ConfigTimestamp", 0)
    private val configCache = HashMap<String, String>()

    /**
     * 按 key 读取配置值（如 ApiHost），内部缓存已保存的值（未保存时不缓存调用处的默认值），持久化的值为加密存储
     */
    fun getConfigValue(key: String, defaultValue: String = ""): String {
        // A cached value wins and is not re-read from preferences until fetchOnlineConfig replaces
        // it.
        return if (configCache.containsKey(key)) {
            configCache[key]!!
        } else {
            val encrypted = Preferences.getString("OnlineConfig", key, "")
            // An empty stored string counts as never saved: defaultValue is returned but not
            // cached, so each caller's own default applies. For example, two calls with different
            // defaults on an unsaved key return each default.
            val result = if (encrypted.isNotEmpty()) {
                DesCipher(App.settings.loginNamePref)
                    .decryptString(encrypted)
            } else {
                defaultValue
            }
            if (encrypted.isNotEmpty()) configCache[key] = result
            result
        }
    }

    /**
     * 获取截止日期
     */
    fun getDeadline(): Date {
        // If parseDate returns null, the deadline is the current moment.
        return app.util.DateUtils.parseDate(
            getConfigValue("Deadline", "2022-09-01 00:00:00")
        ) ?: Date()
    }

    /**
     * 从服务器获取在线配置，保存到本地并在配置变更时发送通知
     */
    fun fetchOnlineConfig() {
        GlobalScope.launch {
            // Captured before the fetch so it can be compared with ApiHost once the new values are
            // stored.
            val previousHost = App.settings.checkDatabases()
            when (val result = AppConfigRepository().fetchAppConfigs(5, timestamp)) {
                is Result.Success -> {
                    // With an empty result, maxTimestamp stays 0 and the stored timestamp is left
                    // alone.
                    var maxTimestamp = 0
                    var changed = false
                    for (item in result.data) {
                        val encrypted = DesCipher(App.settings.loginNamePref)
                            .encryptString(item.value)
                        Preferences.putString("OnlineConfig", item.key, encrypted)
                        if (configCache.containsKey(item.key)) {
                            configCache.remove(item.key)
                        }
                        // Caching the plain text means later reads skip decryption.
                        configCache[item.key] = item.value
                        if (maxTimestamp < item.timestamp)
                            maxTimestamp = item.timestamp
                        Logger.log("OnlineConfig key: ${item.key} value: ${item.value}")
                    }
                    // Example: stored 100, items at 120 and 150 give timestamp 150 and one event.
                    // Items all at 100 or 0 post nothing.
                    if (maxTimestamp != 0 && maxTimestamp != timestamp) {
                        changed = true
                        timestamp = maxTimestamp
                    }
                    if (changed) {
                        EventBus.getDefault().post(
                            NotifyEvent(NotifyEventType.OnlineConfigChanged)
                        )
                    }
                    // Checked after every successful fetch, even unchanged ones; an unsaved
                    // ApiHost reads as "".
                    if (previousHost != getConfigValue("ApiHost")) {
                        DownloadHostManager.refreshHosts()
                        Logger.log("服务地址变更，更新下载地址。")
                    }
                }
                is Result.Error -> {
                    // A failure is only logged; timestamp, cache and stored values stay as they
                    // were.
                    app.core.ErrorLogger.logException(result.exception, "OnlineConfig update failed: ", Logger)
                }
            }
        }
    }
}
