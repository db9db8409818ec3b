package ui.alert

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.core.ThemeColors
import events.SettingsChangedEvent
import events.SettingsChangedType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeDialogTest {
    private val events = mutableListOf<SettingsChangedType>()

    @Subscribe
    fun onSettingsChanged(event: SettingsChangedEvent) {
        events.add(event.type)
    }

    @Test
    fun thePickedColourBecomesThePrimaryColourAndIsAnnounced() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked = 0
        val dialog = ThemeDialog.show(activity) { picked = it }
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().register(this)

        val swatch = dialog.binding.colorLayout.getChildAt(4)
        swatch.performClick()
        dialog.binding.btnOk.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(this)

        val colour = (swatch.background as android.graphics.drawable.ColorDrawable).color
        assertEquals(colour, ThemeColors.primaryColor)
        assertEquals(colour, picked)
        assertEquals(listOf(SettingsChangedType.ThemeColor), events)
    }
}
