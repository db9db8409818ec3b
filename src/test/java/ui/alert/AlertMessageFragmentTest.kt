/*
 * Publishes a "Message" config with an empty title through Drawer, starts a Drawer, and waits
 * until its activity shows an AlertMessageFragment. The test then checks that topLayout is gone
 * while the message view shows the text. setUp and tearDown bracket each test with Drawer.start
 * and Drawer.forgetConfig.
 */
package ui.alert

import android.view.View
import app.menu.Drawer
import com.cz.hymn.ui.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertMessageFragmentTest {
    /**
     * Kept in a field so that tearDown can close it even when the test fails midway.
     */
    private var drawer: Drawer? = null

    @Before
    fun setUp() {
        Drawer.start()
    }

    @After
    fun tearDown() {
        drawer?.close()
        Drawer.forgetConfig()
    }

    /** An online message without a title, shown by MainActivity's delayed checks, hides only the alert's title bar. */
    @Test
    fun anEmptyTitleHidesOnlyTheTitleBar() {
        Drawer.publish("Message" to """[{"id":"m1","package":"","url":"","button":"","title":"","msg":"奇异恩典","enabled":true}]""")
        val d = Drawer().also { drawer = it }
        var alert: AlertMessageFragment? = null
        // Each poll idles the drawer for 500 ms so that delayed work can run before the fragment
        // is looked up by tag.
        idleUntil {
            Drawer.idle(500)
            alert = d.main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as AlertMessageFragment?
            alert != null
        }
        // One more idle lets the dialog finish showing before its views are checked.
        Drawer.idle(500)

        assertTrue(alert!!.dialog!!.isShowing)
        assertEquals(View.GONE, alert!!.binding.topLayout.visibility)
        assertTrue(alert!!.binding.messageView.isShown)
        assertEquals("奇异恩典", alert!!.binding.messageView.text.toString())
    }
}
