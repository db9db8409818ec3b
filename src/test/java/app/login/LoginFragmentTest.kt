/*
 * Drives the account screen opened from the main screen's drawer through FromDrawer. The backend
 * is reset before each test, and every screen started is closed after it. Tests type into fields
 * and press buttons by their binding names, and each test's assertions show what a press does.
 * Work finishes on the main looper, so results are awaited with idle or idleUntil before they are
 * asserted.
 */
package app.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.database.LocalDatabaseHolder
import app.login.FromDrawer.Companion.field
import app.sync.BookRepository
import app.sync.FavoriteSync
import app.sync.LoginRepository
import app.sync.await
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.SystemSettings
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.load.LoadViewModel
import com.cz.hymn.ui.login.LoginViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import util.result.Result

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh FromDrawer with no
     * screens started.
     */
    private val ui = FromDrawer()

    @Before
    fun backend() = ui.reset()

    @After
    fun close() = ui.close()

    /**
     * Runs the tasks already queued on the main looper; idleUntil is used where a result arrives
     * later.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun enterSignsInByAccountAndTheFavouritesOfAnotherDeviceArrive() {
        // another device of "tester" left a favourite on the server; this one starts without it
        SystemSettings.loginName = "tester"
        // Signed in as "tester", the test loads the catalogue and adds song 202 as a favourite on
        // the server.
        val books = BookRepository()
        await { books.updateOnline() }
        books.loadAllBooks()
        val song = books.findSongById(202)!!
        val sync = FavoriteSync()
        assertTrue(await { sync.addFavorite(song, 0) })
        // Deleting the local database and clearing the name leaves the favourite only on the
        // server, so it can arrive here only through sign-in.
        App.context.deleteDatabase(LocalDatabaseHolder.NAME)
        SystemSettings.loginName = ""
        assertFalse(sync.containsSong(song))

        val login = ui.openLogin()
        // no QQ client on this device: the QQ login button is gone
        assertEquals(View.GONE, login.binding.clearButton.visibility)
        login.binding.accountInput.setText("tester")
        login.binding.passwordInput.setText("123456")
        // An ENTER key on the password field signs in without any button being pressed.
        login.binding.passwordInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // Waiting for the favourite to appear locally shows that sign-in also pulled the account's
        // favourites.
        idleUntil { sync.containsSong(song) }
        assertEquals("tester", login.binding.titleText.text.toString())
        // Once signed in, the password row is gone and neither input is shown.
        assertEquals(View.GONE, login.binding.passwordLayout.visibility)
        assertFalse(login.binding.accountInput.isShown || login.binding.passwordInput.isShown)
    }

    @Test
    fun signedOutOnlyWhatASignedOutUserCanUseShowsAndEachOfItTaps() {
        val login = ui.openLogin()
        // Collects the buttons actually on screen; isShown checks the whole parent chain, so a
        // hidden parent removes all its children.
        fun shown(v: View): List<Button> = when {
            !v.isShown -> emptyList()
            v is Button -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
            else -> emptyList()
        }
        val buttons = shown(login.requireView())
        val texts = buttons.map { it.text.toString() }
        // The list of texts is the failure message, so a miss shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("登录", "忘记密码", "注册")))
        assertTrue(texts.toString(), texts.none { it in listOf("修改资料", "修改密码", "绑定手机", "绑定QQ", "绑定", "注销账号", "赞助") })
        // Every visible button must handle a tap; idle lets the work each click queues run before
        // the next click.
        buttons.forEach { it.performClick(); idle() }
    }

    @Test
    fun thePhoneTabSignsInByTheBoundNumber() {
        val login = ui.openLogin()
        // Tab 1 takes a phone number in the account field; this number is bound to "tester".
        login.binding.tabLayout.getTabAt(1)!!.select()
        login.binding.accountInput.setText("13900000001")
        login.binding.passwordInput.setText("123456")
        // qqButton submits the sign-in in these tests.
        login.binding.qqButton.performClick()
        // the title shows the account's name, not the number typed
        idleUntil { login.binding.titleText.text.toString() == "tester" }
        // The stored login name is the account's name, not the number typed.
        assertEquals("tester", App.settings.loginName)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val login = ui.openLogin()

        login.binding.accountInput.setText("tester")
        login.binding.passwordInput.setText("654321")
        login.binding.qqButton.performClick()
        // Waits for any toast, then checks that it carries the server's refusal and that the title
        // stays the signed-out one.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals("用户登录", login.binding.titleText.text.toString())
    }

    @Test
    fun theRightButtonRegistersTheTypedAccountAndThenLogsOut() {
        val login = ui.openLogin()
        login.binding.accountInput.setText("reader_1")
        login.binding.passwordInput.setText("secret1")
        // With no one signed in, cancelButton registers the typed account and signs it in; while
        // signed in, the same button signs out.
        login.binding.cancelButton.performClick()
        idleUntil { login.binding.titleText.text.toString() == "reader_1" }
        // The code row is visible only while signed in.
        assertEquals(View.VISIBLE, login.binding.codeLayout.visibility)

        login.binding.cancelButton.performClick()
        idle()
        assertEquals("用户登录", login.binding.titleText.text.toString())
        assertEquals(View.GONE, login.binding.codeLayout.visibility)
        // Signing out clears the app's logged-in state as well as the screen.
        assertFalse(App.isLoggedIn())
    }

    @Test
    fun aSavedQqLoginSignsInAtStart() {
        // the QQ id bound to "tester" on the server, and that QQ login saved on this device
        assertTrue(await { LoginRepository().getPlatformBinding("qq", "tester", "union-1") } is Result.Success)
        App.saveOpenLogin("qq", "union-1", "tester")
        // autoLogin signs in from the saved login without the screen; the screen opened afterwards
        // only shows the result.
        LoadViewModel().autoLogin() // LoadActivity's wait before the main screen
        idleUntil { LoginViewModel.currentUser != null }
        assertEquals("union-1", LoginViewModel.currentUser!!.qqId)
        assertEquals("tester", ui.openLogin().binding.titleText.text.toString())
    }

    @Test
    fun aSavedLoginTheServerRefusesAtStartLeavesTheScreenLoggedOut() {
        // A saved password that the server no longer accepts.
        App.saveLogin("tester", "changed-elsewhere")
        LoadViewModel().autoLogin()
        // Gives the refused auto-login time to finish before the screen opens; a normal sign-in
        // must still work afterwards.
        com.cz.hymn.StartApp.settle(500)

        val login = ui.openLogin()
        assertEquals("用户登录", login.binding.titleText.text.toString())
        ui.signIn(login, "tester", "123456")
    }

    @Test
    fun theProfileIsEditedOnTheServer() {
        val login = ui.openLogin()
        ui.signIn(login, "tester", "123456")

        // wechatButton opens the profile dialog, filled in from the account.
        login.binding.wechatButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("测试用户", dialog.findViewById<EditText>(R.id.edtName).text.toString())
        dialog.findViewById<EditText>(R.id.edtName).setText("张弟兄")
        dialog.findViewById<EditText>(R.id.edtQQ).setText("10001")
        dialog.findViewById<EditText>(R.id.edtEmail).setText("zhang@mail.example")
        dialog.findViewById<View>(R.id.btnOk).performClick()
        // The dialog closes only after the save; the result is checked by signing in again and
        // reading the user the server returns.
        idleUntil { !dialog.isShowing }

        val saved = (await { LoginRepository().loginWithPhone("tester", "", "123456") } as Result.Success).data
        assertEquals(listOf("张弟兄", "10001", "zhang@mail.example"), listOf(saved.name, saved.qq, saved.email))
    }

    @Test
    fun aPasswordChangeChecksTheOldPasswordHereAndReachesTheServer() {
        val login = ui.openLogin()
        ui.signIn(login, "tester", "123456")

        // weiboButton opens the password-change dialog.
        login.binding.weiboButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtPassword).setText("654321")
        dialog.findViewById<EditText>(R.id.edtNewPassword).setText("abc")
        dialog.findViewById<EditText>(R.id.edtNewPassword2).setText("abc")
        // A wrong old password is refused here with a toast, and the dialog stays open so it can
        // be corrected.
        dialog.findViewById<View>(R.id.btnOk).performClick()
        idle()
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.edtPassword).setText("123456")
        dialog.findViewById<View>(R.id.btnOk).performClick()
        idleUntil { !dialog.isShowing }
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        // The new password now works on the server.
        assertTrue(await { LoginRepository().loginWithPhone("tester", "", "abc") } is Result.Success)
    }

    @Test
    fun anAccountIsDeletedWithItsPasswordButNotWhileAPhoneIsBound() {
        val login = ui.openLogin()
        ui.signIn(login, "tester", "123456")
        // getCodeButton asks to delete the account; "tester" has a phone bound, so a message
        // dialog refuses.
        login.binding.getCodeButton.performClick()
        idle()
        val refused = ui.dialog("MessageAlertFragment")
        assertEquals("您的账号已绑定手机号码，请先解绑。", refused.requireView().findViewById<android.widget.TextView>(R.id.tvMessage).text.toString())
        // Dismisses the refusal, then signs out so a new account can be registered.
        refused.requireView().findViewById<View>(0).performClick()
        login.binding.cancelButton.performClick()
        idle()

        // A fresh account with no phone bound, so deletion can go ahead.
        login.binding.accountInput.setText("reader_2")
        login.binding.passwordInput.setText("secret2")
        login.binding.cancelButton.performClick()
        idleUntil { login.binding.titleText.text.toString() == "reader_2" }
        login.binding.getCodeButton.performClick()
        idle()
        val ask = ui.dialog("AlertFragment")
        // The password goes into the first text field of the prompt; field searches the view tree
        // depth-first.
        field(ask.requireView())!!.setText("secret2")
        ask.requireView().findViewById<View>(0).performClick()
        // Deletion also signs out, so the title returns to the signed-out text.
        idleUntil { login.binding.titleText.text.toString() == "用户登录" }

        assertEquals("账号已删除", ShadowToast.getTextOfLatestToast())
        val gone = await { LoginRepository().loginWithPhone("reader_2", "", "secret2") } as Result.Error
        // The server no longer knows the account.
        assertEquals("帐号不存在", gone.exception.message)
    }

    @Test
    fun aDonationTradeNumberIsRecordedAndItsAmountShown() {
        val login = ui.openLogin()
        ui.signIn(login, "tester", "123456")
        // No donation is recorded yet, so the amount button is hidden.
        assertEquals(View.GONE, login.binding.closeButton.visibility)

        // registerButton asks for a donation trade number.
        login.binding.registerButton.performClick()
        idle()
        val ask = ui.dialog("AlertFragment")
        field(ask.requireView())!!.setText("HYMN-2026-0001")
        ask.requireView().findViewById<View>(0).performClick()
        // The server matches the number and answers with its amount, which the toast shows.
        idleUntil { ShadowToast.getTextOfLatestToast() == "绑定成功，捐助额：50.0" }

        // the amount shows on the next sign-in
        login.binding.cancelButton.performClick()
        idle()
        ui.signIn(login, "tester", "123456")
        // closeButton, hidden before, now carries the recorded amount.
        assertEquals("捐助额：50.0", login.binding.closeButton.text.toString())
        assertEquals(View.VISIBLE, login.binding.closeButton.visibility)
    }

    @Test
    fun theRatingButtonOpensTheStorePage() {
        val login = ui.openLogin()
        // submitButton opens this package's store listing.
        login.binding.submitButton.performClick()

        // Robolectric records started activities instead of launching them; nextStartedActivity
        // takes the oldest one not yet read.
        val next: Intent = shadowOf(ui.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(Uri.parse("market://details?id=" + ui.main.packageName), next.data)
    }
}
