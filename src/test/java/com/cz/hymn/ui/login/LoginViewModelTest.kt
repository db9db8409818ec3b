package com.cz.hymn.ui.login

import com.cz.hymn.App
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    @Before
    fun backend() = useBackend()

    @Test
    fun theRightPasswordSignsInAndAWrongOneIsRefused() {
        val vm = LoginViewModel()
        // With the wrong password, only a toast comes back and the app stays logged out. The
        // callback is null here.
        vm.login("tester", "", "654321", null)
        idleUntil { vm.toastMessage.value != null }
        assertFalse(App.isLoggedIn())

        var signedIn = false
        // With the right password, the callback runs, and currentUser, settings.loginName and the
        // logged-in flag are all set.
        vm.login("tester", "", "123456") { signedIn = true }
        idleUntil { signedIn }
        assertEquals("tester", LoginViewModel.currentUser!!.loginName)
        assertEquals("tester", App.settings.loginName)
        assertTrue(App.isLoggedIn())
    }
}
