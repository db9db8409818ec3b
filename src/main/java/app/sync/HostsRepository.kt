/*
 * Loads the Hosts record by parsing the JSON stored in a preference and, when allowed, refreshing
 * it from the default service. A successful fetch writes the new JSON back to that preference. A
 * companion flag shared by all instances decides whether getHosts goes to the network.
 */
package app.sync

import api.ApiClient2
import api.HymnApiClient
import preference.PreferenceProperty
import app.util.JsonCodec
import app.util.Logger
import com.cz.hymn.model.entity.Hosts
import util.result.Result

/**
 * Hosts 仓库
 *
 * 职责：
 * - 获取 Hosts 地址列表
 * - Hosts 状态持久化
 */
class HostsRepository : ApiRequester() {

    companion object {
        /**
         * Set when a fetch starts and cleared only on failure, so after one success, later
         * getHosts calls return the stored value without fetching.
         */
        private var refreshing = false
    }

    private val hostsStore = PreferenceProperty("Hosts", "")

    // ==================== Hosts 操作 ====================

    suspend fun getHosts(): Hosts {
        // Empty fallback used when nothing is stored or the stored JSON fails to parse.
        var cached = Hosts("", "", null)
        if (hostsString.isNotEmpty()) {
            try {
                cached = JsonCodec.fromJson(hostsString, Hosts::class.java)
            } catch (e: Exception) {
                Logger.error("getHosts", e)
            }
        }
        if (refreshing) {
            return cached
        }
        val result = getHosts1()
        if (result is Result.Success) {
            cached = result.data
        }
        return cached
    }

    suspend fun getHosts1(): Result<Hosts> {
        // Set before the request, so a concurrent getHosts skips fetching.
        refreshing = true
        val result = executeApiCall {
            ApiClient2.defaultService.getHosts()
        }
        when (result) {
            is Result.Success -> {
                hostsString = JsonCodec.toJson(result.data)
            }

            else -> {
                refreshing = false
            }
        }

        return result
    }

    /**
     * Reads and writes go through hostsStore under key "Hosts", default "".
     */
    var hostsString: String by hostsStore

    /**
     * 对指定host执行ping请求
     */
    suspend fun pingHost(host: String): Result<Int> {
        return executeApiCall {
            // Builds a new client for the given host on every ping.
            HymnApiClient(host).systemApi.ping()
        }
    }
}
