/*
 * Checks LoadViewModel.waitForLoading with a saved account that is logged out. Loading signs the
 * account in and creates .nomedia in the storage directory. It calls its ready callback only after
 * the ProtocolShown preference is set.
 */
package com.cz.hymn.ui.load

import android.os.Looper
import app.util.Preferences
import com.cz.hymn.App
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.login.LoginViewModel
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoadViewModelTest {
    @Test
    fun theSavedAccountSignsInTheStorageIsPreparedAndTheMainScreenWaitsForTheProtocol() {
        useBackend()
        // A saved login with no current user, so loading has to sign in from the saved name and
        // password.
        App.saveLogin("tester", "123456")
        App.setLoggedIn(false)
        LoginViewModel.currentUser = null
        var ready = false

        LoadViewModel().waitForLoading { ready = true }
        idleUntil { LoginViewModel.currentUser != null }
        // Thirty rounds of 20 ms of looper time give loading the chance to finish. ready stays
        // false because ProtocolShown is not yet set.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(10) }
        assertFalse(ready)
        assertTrue(App.isLoggedIn())
        assertTrue(File(App.settings.getStorageDirectory(), ".nomedia").exists())

        // Setting ProtocolShown must let the callback run within thirty more rounds, which end
        // early once ready is true.
        Preferences.putBoolean(App.PREFS, "ProtocolShown", true)
        repeat(30) { if (!ready) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
        assertTrue(ready)
    }
}
