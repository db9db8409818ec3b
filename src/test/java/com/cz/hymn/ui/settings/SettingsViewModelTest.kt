/*
 * Checks that four SettingsViewModel setters each store a value that the matching getter reads
 * back, both true and false, and that setLockPanel leaves AppSettings.wifiDownloadOnly unchanged.
 */
package com.cz.hymn.ui.settings

import app.core.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    @Test
    fun eachSwitchReadsBackWhatItsSetterStored() {
        val vm = SettingsViewModel()
        // Both values are run so that a getter returning a constant fails on one of the two
        // passes.
        for (value in listOf(true, false)) {
            vm.setLockPanel(value)
            vm.setInvertImage(value)
            vm.setShowLyrics(value)
            vm.setCheckTestVersion(value)
            assertEquals(value, vm.isLockPanel())
            assertEquals(value, vm.isInvertImage())
            assertEquals(value, vm.isShowLyrics())
            assertEquals(value, vm.isCheckTestVersion())
        }
        // the download and play switches these getters read before are left alone
        AppSettings.wifiDownloadOnly = false
        vm.setLockPanel(true)
        assertEquals(false, AppSettings.wifiDownloadOnly)
    }
}
