package app.login

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.sync.Backend
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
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
    fun backend() {
        Backend.use()
        com.cz.hymn.ui.login.LoginViewModel.currentUser = null
    }

    private fun open(): LoginFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LoginFragment.createInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theRightButtonRegistersTheTypedAccountAndThenLogsOut() {
        val fragment = open()
        fragment.binding.accountInput.setText("reader_1")
        fragment.binding.passwordInput.setText("secret1")
        fragment.binding.cancelButton.performClick()
        idleUntil { fragment.binding.titleText.text.toString() == "reader_1" }
        assertEquals(View.VISIBLE, fragment.binding.codeLayout.visibility)

        fragment.binding.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("用户登录", fragment.binding.titleText.text.toString())
        assertEquals(View.GONE, fragment.binding.codeLayout.visibility)
    }

    @Test
    fun aPasswordChangeWithAWrongOldPasswordIsRefusedHere() {
        val fragment = open()
        fragment.binding.accountInput.setText("tester")
        fragment.binding.passwordInput.setText("123456")
        fragment.binding.qqButton.performClick()
        idleUntil { fragment.binding.titleText.text.toString() == "tester" }

        fragment.binding.weiboButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(com.cz.hymn.R.id.edtPassword).setText("654321")
        dialog.findViewById<EditText>(com.cz.hymn.R.id.edtNewPassword).setText("abc")
        dialog.findViewById<EditText>(com.cz.hymn.R.id.edtNewPassword2).setText("abc")
        dialog.findViewById<View>(com.cz.hymn.R.id.btnOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(true, dialog.isShowing)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val fragment = open()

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
