/*
 * Checks the settings screen's data binding. AppSettings values are set before inflation, the view
 * model is bound, and after executePendingBindings each checkbox mirrors one setting. Clicks on
 * the two-way bound boxes then write straight back into AppSettings. The id assertions tie the
 * binding's generic field names to the layout ids.
 */
package app.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.core.AppSettings
import com.cz.hymn.R
import com.cz.hymn.ui.settings.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsBindingTest {
    @Test
    fun settingsScreenShowsTheStoredSwitchesAndWritesBackTheTwoWayOnes() {
        // These are set before the view model exists, so it reads these values when it is bound.
        AppSettings.fullScreen = true
        AppSettings.themeType = 2
        AppSettings.audioFocusEnabled = false
        AppSettings.showPageNum = true
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()),
            R.layout.fragment_settings, null, false
        )!!
        assertTrue(binding is SettingsBinding)
        // The same object also passes as SettingsFragmentBinding, and DataBindingUtil maps its
        // root back to it.
        val settings = binding as SettingsFragmentBinding
        assertSame(settings, DataBindingUtil.getBinding<ViewDataBinding>(settings.root))
        assertEquals(R.id.chkFullScreen, settings.checkBox11.id)
        assertEquals(R.id.chkWakeLock, settings.checkBox3.id)
        assertEquals(R.id.chkAudioFocusEnabled, settings.checkBox1.id)
        assertEquals(R.id.rgOrientation, settings.radioGroup1.id)
        assertEquals(R.id.tvHostGroup, settings.textView1.id)

        settings.setViewModel(SettingsViewModel())
        settings.executePendingBindings()
        assertTrue(settings.checkBox11.isChecked)
        // checkBox2 is checked with themeType 2 set above.
        assertTrue(settings.checkBox2.isChecked)
        // the audio-focus box shows the setting inverted
        assertTrue(settings.checkBox1.isChecked)
        assertTrue(settings.checkBox4.isChecked)
        // The wake lock is not set here, so its box starts unchecked.
        assertFalse(settings.checkBox3.isChecked)
        assertTrue(settings.checkBox5.isChecked)

        // Each click toggles a box, and two-way binding stores the new state at once: invertImage
        // goes from true to false and isWakeLock from false to true.
        settings.checkBox5.performClick()
        settings.checkBox3.performClick()
        assertFalse(AppSettings.invertImage)
        assertTrue(AppSettings.isWakeLock)
        // The audio-focus box was not clicked, so its setting stays false.
        assertFalse(AppSettings.audioFocusEnabled)
    }
}
