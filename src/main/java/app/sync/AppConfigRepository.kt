/*
 * Fetches the app configuration list, first from the default API client and then, on each error,
 * from the next fallback host in a list. Each failed fallback host is removed from the front of
 * that list for good, so later calls on the same instance start further down it. Every call goes
 * through the inherited executeApiCall, which yields a Result that the loop checks.
 */
package app.sync

import api.ApiClient2
import api.ConfigApi
import com.cz.hymn.model.entity.AppConfig
import util.result.Result

/**
 * App配置仓库
 *
 * 从API获取App配置，失败时依次尝试备用host
 */
class AppConfigRepository : ApiRequester() {

    /**
     * Fallback bases, consumed front to back by fetchAppConfigs and never refilled.
     */
    val hosts: MutableList<String> = mutableListOf(
        "https://host01.example:8801/api",
        "https://host02.example:8802/api",
        "https://host03.example:8803/api",
        "https://host04.example:8804/api",
        "https://host05.example:8805/api",
        "https://host06.example:8806/api",
        "https://host07.example:8807/api",
        "https://host08.example:8808/api",
        "https://host09.example:8809/api",
        "https://host10.example:8810/api",
        "https://host11.example:8811/api",
        "https://host12.example:8812/api",
        "https://host13.example:8813/api",
        "https://host14.example:8814/api",
        "https://host15.example:8815/api",
        "https://host16.example:8816/api",
        "https://host17.example:8817/api",
        "https://host18.example:8818/api",
    )

    /**
     * 获取所有App配置
     *
     * @param appId 应用ID
     * @param timestamp 时间戳
     */
    suspend fun fetchAppConfigs(appId: Int, timestamp: Int): Result<List<AppConfig>> {
        // The default client is always tried first, before any fallback host.
        var result = executeApiCall {
            ApiClient2.friendApi.getAppConfigs(appId, timestamp)
        }
        // If the default call and host01 fail but host02 succeeds, hosts is left with 16 entries.
        // If every host fails, the last error is returned and the list is empty.
        while (result is Result.Error && hosts.isNotEmpty()) {
            val baseUrl = hosts.removeAt(0)
            result = fetchAppConfigsFromHost(baseUrl, appId, timestamp)
        }
        return result
    }

    private suspend fun fetchAppConfigsFromHost(host: String, appId: Int, timestamp: Int): Result<List<AppConfig>> {
        return executeApiCall {
            // Builds a ConfigApi service aimed at the given base for this one call.
            ApiClient2.createServiceAt(ConfigApi::class.java, host).getAppConfigs(appId, timestamp)
        }
    }

    /**
     * Returns the same list object that fetchAppConfigs shrinks, so it shows only the hosts not
     * yet tried.
     */
    fun getHostList(): List<String> {
        return hosts
    }

}
