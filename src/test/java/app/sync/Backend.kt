package app.sync

import android.os.Looper
import com.cz.hymn.SystemSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import server.HymnServer

/**
 * One backend stand-in on loopback for the test run: the API clients keep the base URL they were
 * first built with, so every test talks to this same server, its store set back to the seed first.
 */
object Backend {
    private val server = HymnServer()
    /**
     * The server is started on first use only, so one server and one base URL serve the whole test
     * run.
     */
    private val baseUrl: String by lazy {
        server.start(0)
        server.baseUrl()
    }

    /** Points the app's API and catalogue host settings at the server. */
    fun use() {
        // The store is reset before the hosts are set, so each test begins from the seed even
        // though the server keeps running across tests.
        server.reset()
        SystemSettings.apiHostSetting = baseUrl
        SystemSettings.catalogueHostSetting = baseUrl
    }
}

/** Runs a suspend call off the main thread, idling the main looper (where Retrofit delivers) until it is done. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun <T> await(block: suspend () -> T): T {
    val call = GlobalScope.async(Dispatchers.IO) { block() }
    // Retrofit delivers on the main looper, so it is idled on each round; without that, a call
    // waiting on a main-thread callback would never finish. The sleep keeps the loop from
    // spinning.
    while (!call.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // getCompleted returns the block's value, or rethrows the exception the block failed with.
    return call.getCompleted()
}
