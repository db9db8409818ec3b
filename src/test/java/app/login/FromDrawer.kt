package app.login

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.menu.Drawer
import app.sync.Backend
import com.cz.hymn.R
import com.cz.hymn.StartApp
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.login.LoginViewModel
import com.cz.hymn.ui.pressDrawerButton
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog

/** The account screen reached as the app does: the main screen's drawer, its user button (showLeftPanel). */
class FromDrawer {
    private val started = ArrayList<ActivityController<*>>()
    lateinit var main: MainActivity

    /** The backend stand-in at its seed, no one signed in. */
    fun reset() {
        Backend.use()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        LoginViewModel.currentUser = null
    }

    fun openLogin(): LoginFragment {
        if (started.isEmpty()) {
            MainActivity.isAppReady = true
            main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started.add(it) }.get()
            StartApp.settle(300)
        }
        main.pressDrawerButton(R.id.btnUser)
        return main.supportFragmentManager.findFragmentById(R.id.leftContainer) as LoginFragment
    }

    /** Types into the account screen and presses its login button. */
    fun signIn(fragment: LoginFragment, account: String, password: String) {
        fragment.binding.accountInput.setText(account)
        fragment.binding.passwordInput.setText(password)
        fragment.binding.qqButton.performClick()
        com.cz.hymn.ui.idleUntil { fragment.binding.titleText.text.toString() == account }
    }

    /** Recreates the main screen as the system does, its fragments restored from their saved state. */
    fun recreate() {
        main = started.single().recreate().get() as MainActivity
        StartApp.settle(300)
    }

    /** The dialog fragment shown under [tag]. */
    fun dialog(tag: String): DialogFragment = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    /** The code the SMS stand-in logged for its last send. */
    fun lastSmsCode(): String =
        Regex("验证码 (\\d{6})").find(ShadowLog.getLogsForTag("SmsSdk").last().msg)!!.groupValues[1]

    fun close() {
        started.forEach { it.pause().stop().destroy() }
        // OnlineConfig keeps the values it read for the whole run: later tests start without them
        Drawer.forgetConfig()
    }

    companion object {
        /** The first text field under [view]. */
        fun field(view: View): EditText? {
            if (view is EditText) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) field(view.getChildAt(i))?.let { return it }
            return null
        }
    }
}
