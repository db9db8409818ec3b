/*
 * Bridges a view model and AppSettings: getters read stored settings and setters write them back,
 * with night mode read from DeviceUtils and written as a theme number. Orientation, image
 * inversion, panel lock and the SanJiao flag post a SettingsChangedEvent of the matching type on
 * the default EventBus right after the write, and enabling test-version checks posts a
 * NotifyEvent. The remaining setters only store the value.
 */
package com.cz.hymn.ui.settings

import com.cz.base.BaseViewModel
import app.core.AppSettings
import app.util.DeviceUtils
import org.greenrobot.eventbus.EventBus
import events.NotifyEvent
import events.NotifyEventType
import events.SettingsChangedEvent
import events.SettingsChangedType

class SettingsViewModel : BaseViewModel() {

    /**
     * Each getter reads the AppSettings key its same-named setter writes.
     */
    fun getOrientation()=AppSettings.orientation
    fun getLanguage() = AppSettings.getRoot2()
    fun isNightMode() = DeviceUtils.isNightMode()
    fun isShowLyrics() = AppSettings.showLyrics
    fun isShowChord() = AppSettings.showChord
    fun isLockPanel() = AppSettings.lockPanel

    fun isAutoPlay() = AppSettings.clearCache
    fun isInvertImage() = AppSettings.invertImage
    fun isShowSanJiao() = AppSettings.showSanJiao
    fun isCheckTestVersion() = AppSettings.testEnabled
    fun isKeepScreenOn() = AppSettings.isWakeLock
    fun isAudioFocusEnabled() = AppSettings.audioFocusEnabled
    fun isFullScreen() = AppSettings.fullScreen
    fun isShowMenu() = AppSettings.showChord
    fun isShowPageNum() = AppSettings.showPageNum

    fun setOrientation(orientation:Int){
        AppSettings.orientation = orientation
        // The write comes before the post, so a subscriber that reads AppSettings.orientation when
        // the event arrives gets the new value; the next three setters keep the same order.
        EventBus.getDefault().post(SettingsChangedEvent(SettingsChangedType.Orientation))
    }

    fun setInvertImage(value:Boolean) {
        AppSettings.invertImage = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsChangedType.InvertImage))
    }

    fun setLockPanel(value:Boolean) {
        AppSettings.lockPanel = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsChangedType.LockPanel))
    }


    fun setShowSanJiao(value:Boolean) {
        AppSettings.showSanJiao = value
        EventBus.getDefault().post(SettingsChangedEvent(SettingsChangedType.ShowSanJiao))
    }

    fun setCheckTestVersion(value:Boolean) {
        AppSettings.testEnabled = value
        // Only enabling posts CheckTestVersion; passing false stores it and notifies no one.
        if (value){
            EventBus.getDefault().post(NotifyEvent(NotifyEventType.CheckTestVersion))
        }
    }


    fun setNightMode(value:Boolean) {
        // true is stored as 2 and false as 1.
        AppSettings.themeType = if (value) 2 else 1
    }

    /**
     * This and the setters below post no event, so no subscriber hears of the change here.
     */
    fun setShowLyrics(value:Boolean) {
        AppSettings.showLyrics = value
    }

    fun setShowChord(value:Boolean) {
        AppSettings.showChord = value
    }

    fun setAutoPlay(value:Boolean) {
        AppSettings.clearCache = value
    }

    fun setKeepScreenOn(value:Boolean) {
        AppSettings.isWakeLock = value
    }

    fun setFullScreen(value:Boolean) {
        AppSettings.fullScreen = value
    }

    fun setShowMenu(value:Boolean) {
        AppSettings.showChord = value
    }

    fun setLanguage(value:String) {
        AppSettings.root = value
    }

}
