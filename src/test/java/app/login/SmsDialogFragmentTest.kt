/*
 * Drives the account screen's SMS code dialogs through FromDrawer: binding and then unbinding a
 * phone, resetting a forgotten password, a reset dialog restored after recreation, the online
 * config asking for a phone, and a wrong code. Each test opens the account screen from the drawer,
 * finds a SmsDialogFragment by its tag, types a number, asks for a code with getCode and reads it
 * back with lastSmsCode from the SmsSdk log. The backend is reset before each test and close runs
 * after, which also forgets config set by Drawer.publish.
 */
package app.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.menu.Drawer
import app.sync.LoginRepository
import app.sync.await
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.login.LoginViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import util.result.Result

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmsDialogFragmentTest {
    /**
     * One helper per test instance; reset runs before each test and close after it.
     */
    private val ui = FromDrawer()

    @Before
    fun backend() = ui.reset()

    @After
    fun close() = ui.close()

    /**
     * Runs the main-looper tasks that are due now without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Moves the looper clock on by 100 ms, so delayed work such as layout passes gets to run.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    /**
     * Grows by one entry per code the SMS SDK sends.
     */
    private fun sent() = ShadowLog.getLogsForTag("SmsSdk").size

    /** Asks for a code in [dialog] and waits until the SMS stand-in has sent it. */
    private fun getCode(dialog: SmsDialogFragment) {
        // Counted before the click, because log entries from earlier sends in the same test stay
        // in ShadowLog.
        val before = sent()
        dialog.binding.btnGetCode.performClick()
        idleUntil { sent() > before }
    }

    @Test
    fun aPhoneIsBoundByItsSmsCodeAndUnboundAgain() {
        Drawer.publish("PhoneRegex" to "^1[3-9]\\d{9}$") // lets 166 numbers through, the built-in one does not
        val login = ui.openLogin()
        login.binding.accountInput.setText("reader_3")
        login.binding.passwordInput.setText("secret3")
        // This press signs in, as the wait on titleText showing the account confirms; the binding
        // below needs a signed-in user.
        login.binding.cancelButton.performClick()
        idleUntil { login.binding.titleText.text.toString() == "reader_3" }

        login.binding.forgetButton.performClick()
        idle()
        val binding = ui.dialog("Binding") as SmsDialogFragment
        binding.binding.edtPhoneNumber.setText("16612345678")
        getCode(binding)
        binding.binding.edtCode.setText(ui.lastSmsCode())
        binding.binding.btnSubmit.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "绑定成功" }
        assertEquals("16612345678", LoginViewModel.currentUser!!.phoneNumber)
        // Checks the binding on the backend too, not only on the local currentUser.
        assertEquals(true, (await { LoginRepository().isPhoneRegistered("16612345678") } as Result.Success).data)

        login.binding.forgetButton.performClick()
        idle()
        // Pressing the alert's view with id 0 is what leads to the Unbinding dialog checked next,
        // which comes filled with the bound number.
        ui.dialog("MessageAlertFragment").requireView().findViewById<View>(0).performClick()
        idle()
        val unbinding = ui.dialog("Unbinding") as SmsDialogFragment
        assertEquals("16612345678", unbinding.binding.edtPhoneNumber.text.toString())
        getCode(unbinding)
        unbinding.binding.edtCode.setText(ui.lastSmsCode())
        unbinding.binding.btnSubmit.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "解绑成功" }
        assertEquals(false, (await { LoginRepository().isPhoneRegistered("16612345678") } as Result.Success).data)
    }

    @Test
    fun aForgottenPasswordIsResetByTheSmsCodeAndTheServersReplyShown() {
        val login = ui.openLogin()
        // With no one signed in, this button opens the ResetPassword dialog.
        login.binding.agreeButton.performClick()
        idle()
        val reset = ui.dialog("ResetPassword") as SmsDialogFragment
        // One frame before typing and one after, so the width checks below read a finished layout.
        frame()
        reset.binding.edtPhoneNumber.setText("13900000001")
        frame()
        // the dialog, laid out before the typing, shows the whole number and keeps 关闭 inside it
        val phone = reset.binding.edtPhoneNumber
        // The text's measured width must fit inside the field's width less its padding, so all 11
        // digits show.
        assertTrue(phone.paint.measureText("13900000001") <= phone.width - phone.totalPaddingLeft - phone.totalPaddingRight)
        assertTrue(reset.binding.btnClose.width > 0 && reset.binding.btnClose.right <= reset.requireView().width)
        getCode(reset)
        reset.binding.edtCode.setText(ui.lastSmsCode())
        reset.binding.btnSubmit.performClick()
        // Waits for the dialog that shows the server's reply in its message view.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) != null }

        val reply = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // Takes the six-digit password from the reply; the regex must match or the !! fails.
        val password = Regex("您的帐号为：tester，密码已重置为：(\\d{6})").find(reply)!!.groupValues[1]
        // Succeeds only if the reset password signs tester in, since signIn waits for titleText to
        // show the account.
        ui.signIn(login, "tester", password)
    }

    @Test
    fun theResetDialogRecreatedWithTheActivityStillResets() {
        val login = ui.openLogin()
        login.binding.agreeButton.performClick()
        idle()
        ui.recreate()
        // a registered number gets its code: a reset, not a binding, which would refuse it
        val reset = ui.dialog("ResetPassword") as SmsDialogFragment
        reset.binding.edtPhoneNumber.setText("13900000001")
        // Returns only once a new SmsSdk log entry appears, so the restored dialog must still send
        // codes.
        getCode(reset)
    }

    @Test
    fun theMainScreenAsksForAPhoneToBindWhenTheOnlineConfigSaysSo() {
        Drawer.publish("BindingPhone" to "true")
        ui.openLogin()
        // Five seconds of looper time let the delayed check of the online config run and show the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertTrue(ui.dialog("Binding").isVisible)
    }

    @Test
    fun aWrongCodeIsRefusedOnceThoughAnEarlierDialogWasOpen() {
        val login = ui.openLogin()
        login.binding.agreeButton.performClick()
        idle()
        (ui.dialog("ResetPassword") as SmsDialogFragment).binding.btnClose.performClick()
        idle()

        login.binding.agreeButton.performClick()
        idle()
        val dialog = ui.dialog("ResetPassword") as SmsDialogFragment
        dialog.binding.edtPhoneNumber.setText("13900000001")
        getCode(dialog)
        // Seven digits, so it can never equal the six-digit code that was sent.
        dialog.binding.edtCode.setText("1234567")
        dialog.binding.btnSubmit.performClick()
        idle()

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
