package ui.alert

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertMessageFragmentTest {
    @Test
    fun anEmptyTitleHidesOnlyTheTitleBar() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val alert = AlertMessageFragment.createAlert(activity, "", "奇异恩典")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(alert.dialog!!.isShowing)
        assertEquals(View.GONE, alert.binding.topLayout.visibility)
        assertTrue(alert.binding.messageView.isShown)
        assertEquals("奇异恩典", alert.binding.messageView.text.toString())
    }
}
