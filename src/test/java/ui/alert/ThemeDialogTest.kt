/*
 * Opens ThemeDialog from the drawer's theme button, clicks one colour swatch and then OK. The test
 * checks ThemeColors.primaryColor, the SettingsChangedEvent types posted on EventBus, and the
 * theme button's background. The test class itself subscribes to EventBus and collects the event
 * types in events.
 */
package ui.alert

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import app.core.ThemeColors
import app.menu.Drawer
import com.cz.hymn.R
import events.SettingsChangedEvent
import events.SettingsChangedType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeDialogTest {
    /**
     * Filled by onSettingsChanged, but only while the test is registered with EventBus.
     */
    private val events = mutableListOf<SettingsChangedType>()
    private var drawer: Drawer? = null

    @Subscribe
    fun onSettingsChanged(event: SettingsChangedEvent) {
        events.add(event.type)
    }

    @Before
    fun setUp() {
        Drawer.start()
    }

    @After
    fun tearDown() {
        drawer?.close()
    }

    /** The drawer's theme button opens the picker; the colour picked is stored, announced and paints the button. */
    @Test
    fun thePickedColourBecomesThePrimaryColourAndIsAnnounced() {
        val d = Drawer().also { drawer = it }
        d.press(R.id.btnTheme)
        val dialog = d.main.supportFragmentManager.findFragmentByTag("ThemeDialog") as ThemeDialog
        // Registered only after the dialog is open, so events posted while opening it are not
        // counted.
        EventBus.getDefault().register(this)

        val swatch = dialog.binding.colorLayout.getChildAt(4)
        swatch.performClick()
        dialog.binding.btnOk.performClick()
        Drawer.idle(500)
        EventBus.getDefault().unregister(this)

        // The expected colour is read from the swatch itself, so the test does not depend on which
        // colour sits at child 4.
        val colour = (swatch.background as ColorDrawable).color
        assertEquals(colour, ThemeColors.primaryColor)
        assertEquals(listOf(SettingsChangedType.ThemeColor), events)
        val button = d.menu.findViewById<android.view.View>(R.id.btnTheme)
        // The button's GradientDrawable holds a colour state list, and its default colour is
        // compared.
        assertEquals(colour, (button.background as GradientDrawable).color!!.defaultColor)
    }
}
