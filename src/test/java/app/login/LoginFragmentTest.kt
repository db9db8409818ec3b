package app.login

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.sync.Backend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    @Before
    fun backend() = Backend.use()

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LoginFragment.createInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.binding.accountInput.setText("tester")
        fragment.binding.passwordInput.setText("654321")
        fragment.binding.qqButton.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals("用户登录", fragment.binding.titleText.text.toString())
    }
}
