/*
 * Robolectric test that starts a local HTTP server on a free loopback port, points the test API
 * host at it and calls AppConfigRepository.fetchAppConfigs. The server records the request headers
 * and query and answers with a one-item JSON envelope. The test then checks the parsed result, the
 * query string and the appid, token and os headers against ApiClient2's id and key.
 */
package api

import android.os.Looper
import app.core.AppSettings
import app.sync.AppConfigRepository
import app.util.TokenHelper
import com.cz.hymn.model.entity.AppConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.result.Result

/** Requests go to the API host setting and carry appid, timestamp and the token made from them. */
@RunWith(RobolectricTestRunner::class)
class ApiClient2Test {
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val headers = mutableMapOf<String, String>()
    private var query = ""

    @After
    fun stop() = server.stop(0)

    @Test
    fun configRequestCarriesTheTokenAndItsEnvelopeIsRead() {
        // Header names are stored lowercased, so the lookups below do not depend on how the
        // server's header map normalises case.
        server.createContext("/api/config") { ex ->
            ex.requestHeaders.forEach { (k, v) -> headers[k.lowercase()] = v.first() }
            query = ex.requestURI.query
            val body = """{"code":0,"msg":"","result":[{"id":1,"appId":5,"key":"ApiHost","value":"v","timestamp":7}]}"""
                .toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // With testEnabled set and testApiHost non-empty, SystemSettings.checkDatabases returns
        // this address.
        AppSettings.testApiHost = "http://127.0.0.1:${server.address.port}/api"
        AppSettings.testEnabled = true

        val call = GlobalScope.async(Dispatchers.IO) { AppConfigRepository().fetchAppConfigs(5, 0) }
        // Idling the main looper while waiting lets any work the call posts there run under
        // Robolectric's paused looper.
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val result = call.getCompleted()

        assertTrue(result.toString(), result is Result.Success)
        assertEquals("ApiHost", ((result as Result.Success<List<AppConfig>>).data)[0].key)
        assertEquals("appId=5&timestamp=0", query)
        val client = ApiClient2.instance
        assertEquals(client.appId, headers["appid"])
        // The token is checked by computing it again from appId, appKey and the timestamp the
        // request actually sent.
        assertEquals(TokenHelper.token(client.appId + client.appKey + headers["timestamp"]), headers["token"])
        assertEquals("android", headers["os"])
    }
}
