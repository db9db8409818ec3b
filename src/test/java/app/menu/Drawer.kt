package app.menu

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import api.ApiClient2
import app.core.DownloadHostManager
import app.core.OnlineConfig
import app.core.DesCipher
import app.util.Preferences
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.SystemSettings
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.useBackend
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/**
 * MainActivity as the splash leaves it (MainScreen.start) with its drawer opened; the drawer menu's
 * buttons are pressed as a user does.
 */
class Drawer {
    /**
     * Property initializers run before init, so the activity is built before the drawer is
     * toggled.
     */
    private val controller = MainScreen.start()
    val main: MainActivity = controller.get()

    init {
        main.toggleDrawer()
        // A second on the looper's clock, so work the opening posts has run before the menu is
        // read.
        idle(1000)
    }

    /** The drawer menu's view. */
    val menu: View get() = main.findViewById(R.id.menuFragment)

    /** Presses a button of the drawer menu. */
    fun press(id: Int) {
        menu.findViewById<View>(id).performClick()
        // Runs what the click posted (dialogs, started activities) before the caller looks.
        idle(1000)
    }

    /** The fragment shown in the side panel. */
    val panel: Fragment? get() = main.supportFragmentManager.findFragmentById(R.id.leftContainer)

    /** The next activity the app started that matches, the ones before it skipped. */
    fun started(match: (Intent) -> Boolean): Intent {
        val shadow = shadowOf(main)
        var found: Intent? = null
        val seen = ArrayList<Intent>()
        try {
            idleUntil {
                while (found == null) {
                    // nextStartedActivity takes each intent off the queue, so intents skipped here
                    // are gone for later calls. An empty queue breaks out, so idleUntil can idle
                    // more and ask again.
                    val next = shadow.nextStartedActivity ?: break
                    seen.add(next)
                    if (match(next)) found = next
                }
                found != null
            }
        } catch (e: AssertionError) {
            // A failed wait is rethrown listing every intent taken, to show what was started
            // instead.
            throw AssertionError("no such activity started; started: $seen")
        }
        return found!!
    }

    fun close() {
        // Lifecycle is ended in order: pause, stop, destroy.
        controller.pause().stop().destroy()
    }

    companion object {
        /** The state a test starts from: the backend stand-in's seed, storage mounted, the app ready. */
        fun start() {
            useBackend()
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            MainActivity.isAppReady = true
            // Cached config is dropped before the test's prefs are written, so stale values do not
            // hide them.
            forgetConfig()
            // The download API and the default download host are taken once per run, at first use: taken
            // here, at the stand-in, before work a started MainActivity leaves running can take them unset.
            Preferences.putString("hymn", "DefaultDownloadHost", SystemSettings.apiHostSetting)
            DownloadHostManager.getDefaultHost()
            ApiClient2.historyApi
        }

        fun idle(ms: Long) {
            // Moves the main looper's clock ahead by ms and runs the tasks that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        }

        /** Online config values as the splash's fetch leaves them stored (prefs are fresh in each test). */
        fun publish(vararg values: Pair<String, String>) {
            // Each value is stored encrypted with DesCipher under the "OnlineConfig" prefs, in the
            // form the fetch leaves.
            values.forEach { Preferences.putString("OnlineConfig", it.first, DesCipher(App.context).encryptString(it.second)) }
        }

        /** OnlineConfig keeps the values it has read in memory across tests: dropped, so each test reads its own prefs. */
        fun forgetConfig() {
            (OnlineConfig::class.java.getDeclaredField("configCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        }

        /** The chooser's inner intent. */
        @Suppress("DEPRECATION")
        fun chosen(chooser: Intent): Intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }
}
