/*
 * Builds API service proxies through the inherited createService and stamps identifying headers on
 * each outgoing request. The companion holds one shared instance; its lazy service properties are
 * built on first access against the base URL App.settings gives at that moment, and are reused
 * afterwards. configureBuilder computes a timestamp and token, caches device and app details on
 * first use, and installs an interceptor that copies each request with those headers added.
 */
package api

import android.os.Build
import com.cz.hymn.App
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import app.util.DateUtils
import app.util.DeviceInfo
import app.util.Logger
import app.util.TokenHelper

open class ApiClient2 : ApiClient() {

    companion object {
        var instance: ApiClient2 = ApiClient2()
            private set

        /**
         * Uses the given url as the base instead of the settings value; dataApi comes through here
         * with App.settings.getInitTime() as its url.
         */
        fun <S> createServiceAt(serviceClass: Class<S>, url: String): S {
            return instance.createService(serviceClass, url)
        }

        private fun <S> createService(serviceClass: Class<S>): S {
            return instance.createService(serviceClass, App.settings.checkDatabases())
        }
        /**
         * Not lazy: each read builds a fresh SystemApi, so it always uses the current
         * checkDatabases() value.
         */
        val defaultService: SystemApi
            get() = createService(SystemApi::class.java)

        val dataApi: CatalogueApi by lazy { createServiceAt(CatalogueApi::class.java, App.settings.getInitTime()) }
        val collectionApi: ImageSearchApi by lazy { createService(ImageSearchApi::class.java) }

        val infoApi: FavoriteApi by lazy { createService(FavoriteApi::class.java) }
        val commonApi: AccountApi by lazy { createService(AccountApi::class.java) }

        val friendApi: ConfigApi by lazy { createService(ConfigApi::class.java) }
        val padApi: MusicApi by lazy { createService(MusicApi::class.java) }
        val songWordsApi: SongWordsApi by lazy { createService(SongWordsApi::class.java) }

        val paymentApi: PaymentApi by lazy { createService(PaymentApi::class.java) }
        val historyApi: DownloadApi by lazy { createService(DownloadApi::class.java) }

        val shortenApi:ShortenApi by lazy { createService(ShortenApi::class.java) }

    }

    /**
     * Null until the first configureBuilder call fills them; later calls keep the cached values,
     * so a later change to loginNamePref does not reach these headers.
     */
    private var signature: String? = null
    private var appName: String? = null
    private var appVersion: String? = null
    private var versionCode: String? = null

    val appId: String = "YOUR_APP_ID"
    val appKey: String = "YOUR_APP_KEY"

    /**
     * URL-encoded because OkHttp rejects non-ASCII characters in header values; percent escapes
     * keep any brand or model name legal.
     */
    private val model = URLEncoder.encode(Build.MODEL, "UTF-8")

    private val brand = URLEncoder.encode(Build.BRAND, "UTF-8")

    override fun configureBuilder(builder: OkHttpClient.Builder) {
        // Captured once per configureBuilder call, so every request through the resulting client
        // carries this same timestamp and the token built from appId, appKey and it, however much
        // later the request is sent.
        val timestamp = DateUtils.currentTimestamp()
        val token: String = TokenHelper.token(appId + appKey + timestamp)
        if (signature == null) { // 第一次得到缓存
            signature = DeviceInfo.signature(App.settings.loginNamePref).also {
                Logger.logInfo("signature $it")
            }
        }
        if (appName == null) {
            appName = URLEncoder.encode(DeviceInfo.appName(App.settings.loginNamePref), "UTF-8")
        }
        if (appVersion == null) {
            appVersion = URLEncoder.encode(DeviceInfo.versionName(App.settings.loginNamePref), "UTF-8")
        }
        if (versionCode == null) {
            versionCode = DeviceInfo.versionCode(App.settings.loginNamePref).toString()
        }
        // header() replaces any same-named header the caller set; null cached fields fall back to
        // an empty string, or "0" for versionCode, while method and body carry over unchanged.
        builder.addInterceptor { chain: Interceptor.Chain ->
            val original: Request = chain.request()
            val request = original.newBuilder()
                .header("appid", appId) // 将appId加入请求头
                .header("timestamp", timestamp.toString()) // 将时间戳加入请求头
                .header("token", token)
                .header("os", "android")
                .header("sdkLevel", Build.VERSION.SDK_INT.toString())
                .header("model", model)
                .header("brand", brand)
                .header("signature", signature ?: "")
                .header("appName", appName ?: "")
                .header("version", appVersion ?: "")
                .header("versionCode", versionCode ?: "0")
                .method(original.method, original.body)
                .build()
            chain.proceed(request)
        }
    }
}
