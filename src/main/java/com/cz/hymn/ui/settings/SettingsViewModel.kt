package com.cz.hymn.ui.settings

import com.cz.base.BaseViewModel
import app.core.AppSettings
import eventbus.EventBus
import events.NotifyEvent
import events.NotifyEventType
import events.SettingsChangedEvent
import events.SettingsChangedType

/**
 * Each setter writes AppSettings first, and only some post an event afterwards, so listeners that
 * react to an event read the value just stored.
 */
class SettingsViewModel : BaseViewModel() {

    /**
     * Getter and setter names here often do not match the AppSettings members they call. Keep each
     * pair mapped to the same stored key when editing.
     */
    fun getOrientation()=AppSettings.getOrientation2()
    fun getLanguage() = AppSettings.getRoot2()
    fun isSound() = AppSettings.getThemeType2()
    fun isShowLyrics() = AppSettings.getTestEnabled2()
    fun isShowChord() = AppSettings.getIsWakeLock2()
    fun isLockPanel() = AppSettings.getWifiDownloadOnly2()

    fun isAutoPlay() = AppSettings.getClearCache2()
    fun isInvertImage() = AppSettings.getShowPlay2()
    fun isShowSanJiao() = AppSettings.getShowSanJiao2()
    fun isCheckTestVersion() = AppSettings.getFullScreen2()
    fun isKeepScreenOn() = AppSettings.getAudioFocusEnabled2()
    fun isShowMenu() = AppSettings.getShowChord2()
    fun isShowPageNum() = AppSettings.getShowPageNum2()

    /**
     * Orientation, invert image, lock panel and ShowSanJiao post a SettingsChangedEvent after
     * saving. The other setters post nothing, so open screens learn of those changes only when
     * they read the value again.
     */
    fun setOrientation(orientation:Int){
        AppSettings.setOrientation(orientation)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsChangedType.Orientation))
    }

    fun setInvertImage(value:Boolean) {
        AppSettings.setInvertImage(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsChangedType.InvertImage))
    }

    fun setLockPanel(value:Boolean) {
        AppSettings.setLockPanel(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsChangedType.LockPanel))
    }


    fun setShowSanJiao(value:Boolean) {
        AppSettings.setShowSanJiao(value)
        EventBus.getDefault().post(SettingsChangedEvent(SettingsChangedType.ShowSanJiao))
    }

    /**
     * The test-version check is requested only when the option is switched on. Switching it off
     * only stores the value.
     */
    fun setCheckTestVersion(value:Boolean) {
        AppSettings.setTestEnabled(value)
        if (value){
            EventBus.getDefault().post(NotifyEvent(NotifyEventType.CheckTestVersion))
        }
    }


    fun setSound(value:Boolean) {
        AppSettings.setThemeType(value)
    }

    fun setShowLyrics(value:Boolean) {
        AppSettings.setShowLyrics(value)
    }

    fun setShowChord(value:Boolean) {
        AppSettings.setIsWakeLock(value)
    }

    fun setAutoPlay(value:Boolean) {
        AppSettings.setClearCache(value)
    }

    fun setKeepScreenOn(value:Boolean) {
        AppSettings.setAudioFocusEnabled(value)
    }

    fun setCheckTestVersionEnabled(value:Boolean) {
        AppSettings.setFullScreen(value)
    }

    fun setShowMenu(value:Boolean) {
        AppSettings.setShowChord(value)
    }

    fun setLanguage(value:String) {
        AppSettings.setRoot(value)
    }

}
