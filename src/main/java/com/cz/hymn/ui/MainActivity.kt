/*
 * Hosts the whole app screen: it creates or restores three long-lived fragments (main content,
 * song home and player), places them, and shows every other feature panel in a side frame whose
 * width and overlay behaviour depend on the screen width. onCreate checks the ready flag and
 * external storage, then sets up the drawer and layout and registers connectivity, media-button
 * and headset receivers, which onDestroy releases. Each onStart starts a background catalogue
 * update and, five seconds later, checks driven by online config: messages, free space, phone
 * binding, a promotional button, release and test-build dialogs. The back key closes layers in
 * turn: drawer, side panel, player panel, the container fragment, then a double-press exit.
 */
package com.cz.hymn.ui

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.about.AboutFragment
import app.base.BaseActivity
import app.base.BindingFragment
import app.core.AppSettings
import app.core.AudioPlayer
import app.core.BluetoothHeadsetReceiver
import app.core.Downloader
import app.core.ErrorLogger
import app.core.OnlineConfig
import app.core.StartupReceiver
import app.core.ThemeColors
import app.databinding.MainActivityBinding
import app.hymn.book.BookFragment
import app.login.LoginFragment
import app.login.SmsDialogFragment
import app.menu.MenuFragment
import app.playlist.PlayFragment
import app.same.SameFragment
import app.share.ShareFragment
import app.songlist.SongHomeFragment
import app.storage.SettingsFragment
import app.sync.BookRepository
import app.sync.HistoryRepository
import transfer.TransferTabsFragment
import app.ui.cloud.CloudFragment
import app.ui.catalogue.CatalogueFragment
import ui.fileexplorer.FileExplorerFragment
import ui.favorite.FavoriteFragment
import app.ui.main.MainFragment
import app.util.Logger as AppLogger
import app.util.ApkUpdater
import app.util.DateUtils
import app.util.DeviceInfo
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.IntentUtils
import app.util.Logger
import app.util.NetworkUtils
import app.util.Preferences
import app.util.ThreadUtils
import app.ui.download.DownloadFragment
import app.ui.songdetail.SongDetailFragment
import ui.html.HtmlFragment as WebFragment
import com.cz.hymn.App
import com.cz.hymn.AudioService
import com.cz.hymn.MediaButtonReceiver
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import com.cz.hymn.model.entity.SongList
import events.NotifyEvent
import events.NotifyEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import ui.alert.AlertMessageFragment
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern
import kotlin.system.exitProcess

class MainActivity : BaseActivity() {

    /**
     * True for both Overlay and FullScreen, that is whenever the side panel covers the container
     * instead of sitting beside it; the song-selected callbacks use it to close the panel after
     * adding a song.
     */
    private val isOverlayMode: Boolean
        get() {
            return displayMode != DisplayMode.Inline
        }

    /**
     * These three are assigned in onCreate, either fresh or recovered by tag from the fragment
     * manager; onSaveInstanceState writes their tags under matching keys so the next onCreate can
     * find them.
     */
    private lateinit var mainFragment: MainFragment
    private lateinit var songHomeFragment: SongHomeFragment
    private lateinit var playFragment: PlayFragment

    private lateinit var binding: MainActivityBinding

    /**
     * Set by setupDrawer; onKeyDown and toggleDrawer dereference it with !!, so they rely on
     * onCreate having reached setupDrawer.
     */
    var drawerLayout: DrawerLayout? = null
    var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * The nullable panels below are created on first use by their show methods, get their
     * callbacks wired once, and are then reused, so a later show keeps the same instance and
     * whatever state it holds.
     */
    private var downloadFragment: DownloadFragment? = null
    var webFragment: WebFragment? = null
    private var bookFragment: BookFragment? = null
    private var bookEditorFragment: CatalogueFragment? = null
    var aboutFragment: AboutFragment? = null
    var playlistFragment: SameFragment? = null
    var songDetailFragment: SongDetailFragment? = null

    var lyricsFragment: FavoriteFragment? = null
    var favoriteFragment: CloudFragment? = null
    var searchFragment: SettingsFragment? = null
    var listFragment: LoginFragment? = null
    var historyFragment: TransferTabsFragment? = null
    var shareFragment: FileExplorerFragment? = null
    var themeFragment: ShareFragment? = null

    /**
     * Passed as backAction to every side panel, so a panel's own back control closes the side
     * frame.
     */
    private var hideContentAction: () -> Unit = this::hideContent
    /**
     * Adds the chosen song to the main playlist; in Overlay or FullScreen it also closes the panel
     * so the main content is visible again, while in Inline the panel stays open beside it.
     */
    private var songSelectedAction: (Song) -> Unit = {
        mainFragment.addSongToPlaylist(it)
        if (isOverlayMode) {
            hideContent()
        }
    }

    var drawerPending = false

    /**
     * Starts at construction time; handleBackPress measures a 2000 ms window against it and moves
     * it forward on each first press.
     */
    var lastBackPressTime: Date = Date()

    /**
     * Recomputed by updateLayoutWidth in onCreate and on every configuration change; showFragment
     * and isOverlayMode read it.
     */
    private var displayMode: DisplayMode = DisplayMode.Inline

    /**
     * Opens the URL with ACTION_VIEW; any exception, such as no activity able to handle the URI,
     * is swallowed, so the tap just does nothing.
     */
    private fun openUrlFromButton(url: String, view: View?) {

        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(intent)

        } catch (e: Exception) {
        }
    }

    private fun exitProcess() {
        Process.killProcess(Process.myPid())
        // This call passes an Int, so it resolves to the imported kotlin.system.exitProcess rather
        // than recursing into this no-argument member.
        exitProcess(0)
    }

    private fun hideContentOnClick(view: View?) {
        hideContent()
    }

    /**
     * 1 means the main fragment fills the container, 2 means the song home fragment; toggleMode
     * flips between them.
     */
    var currentMode: Int = 1
    /**
     * Places the matching fragment in R.id.container through the two-argument showFragment; any
     * other value is stored in currentMode without changing the container.
     */
    fun switchMode(mode: Int) {
        if (mode == 1) {
            showFragment(mainFragment, R.id.container)
        } else if (mode == 2) {
            showFragment(songHomeFragment, R.id.container)
        }
        currentMode = mode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Until isAppReady is set, the activity restarts the app and returns, so none of the
        // lateinit fragments or receivers are set on this path.
        if (!isAppReady) {
            DeviceInfo.restartApp(this)
            return
        }

        // Every later step reads views through binding, so this must run before the rest of
        // onCreate.
        binding = DataBindingUtil.setContentView<MainActivityBinding>(this, R.layout.activity_main)

        // Set on every creation, so the companion always points at the most recently created
        // instance.
        current = this
        Logger.log("MainActivity onCreate")

        // A fresh start has no saved tags, so all three fragments are created new.
        if (savedInstanceState == null) {
            Logger.log("MainActivity onCreate savedInstanceState null")
            mainFragment = MainFragment()
            songHomeFragment = SongHomeFragment()
            playFragment = PlayFragment()
        } else {
            // The fragment manager has already re-added the fragments it saved; this loop picks
            // them back up by saved tag and by type instead of creating duplicates beside them.
            val mainTag = savedInstanceState.getString("mainFragment")
            val songHomeTag = savedInstanceState.getString("songHomeFragment")
            val playFragmentTag = savedInstanceState.getString("playFragment")
            Logger.log("testFragment mainTag $mainTag songTag $songHomeTag playTag $playFragmentTag")
            var mainOK = false
            var songOk = false
            var playFragmentOk = false
            val fs = supportFragmentManager.fragments
            // A fragment whose tag matches but whose type differs is ignored, and the matching one
            // then falls through to the fresh-instance fallback below.
            for (f in fs) {
                Logger.log("testFragment tag ${f.tag}")
                if (f.tag == mainTag) {
                    if (f is MainFragment) {
                        mainFragment = f
                        Logger.log("testFragment main onCreate mainFragment ${mainFragment.hashCode()} ${mainFragment.tag}")
                        mainOK = true
                    }
                } else if (f.tag == songHomeTag) {
                    if (f is SongHomeFragment) {
                        songHomeFragment = f
                        Logger.log("testFragment main onCreate songHomeFragment ${songHomeFragment.hashCode()} ${songHomeFragment.tag}")
                        songOk = true
                    }
                } else if (f.tag == playFragmentTag) {
                    if (f is PlayFragment) {
                        playFragment = f
                        Logger.log("testFragment main onCreate playFragment ${playFragment.hashCode()} ${playFragment.tag}")
                        playFragmentOk = true
                    }
                }
            }
            // Whatever the loop did not find, for example because its tag was never saved, is
            // created new.
            if (!mainOK) {
                mainFragment = MainFragment()
            }
            if (!songOk) {
                songHomeFragment = SongHomeFragment()
            }
            if (!playFragmentOk) {
                playFragment = PlayFragment()
            }
        }
        // The player's own back control slides the bottom panel away rather than closing a side
        // panel.
        playFragment.backAction = {
            hideBottomPanel()
        }

        // The player goes into playLayout and mode 1 puts the main fragment in the container; this
        // happens before the storage check, so both are in place behind the alert below.
        showFragment(playFragment, R.id.playLayout)
        switchMode(1)

        // Without mounted external storage, the alert's only button finishes and kills the
        // process; the return skips the drawer, layout and receiver setup, so onDestroy's
        // unregister calls then throw and are caught by its try.
        if (!Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState()
            )
        ) {
            AlertMessageFragment.Factory.createAlert(
                this, "提示", "未检测到SD卡，应用无法正常使用。", listOf("确定")
            ) { i: Int ->
                finish()
                Process.killProcess(Process.myPid())
                exitProcess(0)
                true
            }
            return
        }

        // The drawer must exist before any key event reaches onKeyDown; updateLayoutWidth with no
        // argument picks the width from the current orientation.
        setupDrawer()
        updateLayoutWidth()
        // The divider only shows in Overlay mode, so tapping the strip beside the panel closes it.
        binding.divider.setOnClickListener { hideContentOnClick(it) }

        // 注册广播接收者java
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Kept in a lateinit property so onDestroy can unregister this same instance.
        connectionChangeReceiver = StartupReceiver()
        registerReceiver(connectionChangeReceiver, filter)

        var audioManager: AudioManager? = null
        val mediaButtonReceiverComponentName: ComponentName?
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Routes hardware media-button events to MediaButtonReceiver; onDestroy builds the same
        // component name to undo it.
        mediaButtonReceiverComponentName = ComponentName(packageName, MediaButtonReceiver::class.java.getName());

        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiverComponentName);


        // 注册广播接收者java
        headsetPlugReceiver = BluetoothHeadsetReceiver()
        val ssIntentFilter = IntentFilter()
        ssIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        // One receiver covers both wired headset plugging and Bluetooth headset connection
        // changes.
        ssIntentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
        registerReceiver(headsetPlugReceiver, ssIntentFilter)

    }

    override fun onDestroy() {
        // All teardown is in one try, so a step that throws ends the block: receivers are released
        // first, then the player and the audio service.
        try {
            unregisterReceiver(connectionChangeReceiver)
            var audioManager: AudioManager? = null
            val mediaButtonReceiverComponentName: ComponentName?
            audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            mediaButtonReceiverComponentName = ComponentName(packageName, MediaButtonReceiver::class.java.getName());
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiverComponentName);
            unregisterReceiver(headsetPlugReceiver)

            AudioPlayer.release()
            AudioService.stop(this)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Every fragment in the manager gets the result too, because fragments that started activities
     * expect it back through this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fs = supportFragmentManager.fragments
        for (f in fs) {
            f.onActivityResult(requestCode, resultCode, data)
        }

        when (requestCode) {
            // This is the return from the settings dialog shown by openUrl; if storage permission
            // is now granted, the saved APK link is retried.
            AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE -> {
                // 判断用户是否在授权界面同意授权
                if (EasyPermissions.hasPermissions(
                        this, *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    )
                ) {
                    pendingApkUrl?.let { url ->
                        openUrl(url)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Runs once, five seconds after onStart, in this order: messages, a free-space warning, the
     * phone-binding dialog, the promotional button, the release dialog and the test-build dialog.
     */
    private fun runDelayedChecks() {
        showMessages()

        try {
            val availableSize = DeviceUtils.availableStorageMb(App.getStorageDir())
            // Below 100 MB the warning is only logged through AppLogger; for 80 available the
            // formatted text carries 80.
            if (availableSize < 100) {
                val availableText = "当前可用存储空间为：%dM,建议您清理空间或在设置中更改存储位置。"
                val msg = String.format(availableText, availableSize)
                AppLogger.log(msg)
            }
        } catch (e: Exception) {
            Logger.logError("check space:", e)
        }

        // The binding dialog appears only when the config value is exactly the string true.
        if (OnlineConfig.getConfigValue("BindingPhone").equals("true")) {
            SmsDialogFragment.newInstance(SmsDialogFragment.SmsMode.Binding)
                .show(supportFragmentManager, "Binding")
        }

        showPayInfo()
        checkUpdate()
        checkTestVersion()
    }

    /**
     * Widths in dp: the side panel is normally 360 wide, and 360 + 580 = 940 is the screen width
     * at which panel and content fit side by side.
     */
    private var minWidth = 360
    private var maxWidth = 580
    private var contentWidth: Float = 0f

    fun updateLayoutWidth(width: Float = 0f) {
        // An explicit width wins; otherwise portrait uses the screen width and landscape the
        // screen height.
        val useWidth = when {
            width != 0f -> width
            DeviceUtils.isPortrait(this) -> DisplayUtils.screenWidthDp
            else -> DisplayUtils.screenHeightDp
        }

        contentWidth = useWidth

        val p = binding.mainFrame.layoutParams
        // Copying the current params keeps the frame's constraints, so only its width changes.
        val margin = ConstraintLayout.LayoutParams(p)

        // Examples: 1000 dp gives Inline with a 360 dp panel; 600 dp falls between 460 and 940 and
        // gives Overlay with 360 dp; 400 dp is at most 360 + 100 and gives FullScreen with the
        // panel as wide as the screen.
        if (contentWidth >= minWidth + maxWidth) {
            margin.width = DisplayUtils.dpToPx(minWidth.toFloat())
            binding.mainFrame.layoutParams = margin
            displayMode = DisplayMode.Inline
        } else if (contentWidth <= minWidth + 100) {
            margin.width = DisplayUtils.dpToPx(contentWidth)
            binding.mainFrame.layoutParams = margin
            displayMode = DisplayMode.FullScreen
        } else {
            margin.width = DisplayUtils.dpToPx(minWidth.toFloat())
            binding.mainFrame.layoutParams = margin
            displayMode = DisplayMode.Overlay
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val b = intent.extras
        // Only a target extra equal to Download is acted on, opening the download panel; other
        // values and intents without extras are ignored.
        if (b != null && b.containsKey("target")) {
            if (b.getString("target") == "Download") {
                showDownload()
            }
        }

    }

    lateinit var connectionChangeReceiver: StartupReceiver

    lateinit var headsetPlugReceiver: BluetoothHeadsetReceiver

    override fun onStart() {
        super.onStart()

        // Runs on every start on GlobalScope, so it is not cancelled when the activity stops or is
        // destroyed.
        GlobalScope.launch(Dispatchers.IO) {
            BookRepository().updateOnline()
        }

        // onStart runs each time the activity comes back to the foreground, so these checks
        // repeat; the lifecycle test skips them if the activity has stopped within the five
        // seconds.
        ThreadUtils.postDelayed(5000) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                runDelayedChecks()
            }
        }

        // Shown only when the config key has any non-empty value and the named package is
        // installed on the device.
        if (!TextUtils.isEmpty(OnlineConfig.getConfigValue("ShowBDInfo")) &&
            DeviceInfo.isAppInstalled(this, "cn.opda.a.phonoalbumshoushou")) {

            AlertMessageFragment.Factory.createAlert(
                this, "提示", "本应用包名已被百度卫士标记为“诱骗捐助”，恐怕是洗不掉了，如果介意的话可以卸载本应用，或者卸载百度卫士换手机管家。"
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses the new screen width, so the mode may change; the container's start constraint is
        // only reapplied by the next showFragment call.
        updateLayoutWidth(newConfig.screenWidthDp.toFloat())
    }

    private fun hideButton(button: Button) {
        button.visibility = View.GONE
    }

    /**
     * Shows a timed promotional button described by the ButtonInfo JSON and returns early at the
     * first failed gate: VIP users (when viphidden, default true), too few days since install,
     * outside [begin, end), installed after the deadline, or today's count or the campaign total
     * already reached (defaults 99 each).
     */
    fun showPayInfo() {
        if (!NetworkUtils.isConnected()) {
            return
        }
        val showButtonInfo = OnlineConfig.getConfigValue("ButtonInfo")
        if (TextUtils.isEmpty(showButtonInfo)) {
            return
        }

        try {
            val node = JSONObject(showButtonInfo)
            val hideVip = if (node.has("viphidden")) node.getBoolean("viphidden") else true
            val count = if (node.has("count")) node.getInt("count") else 99
            val totalcount = if (node.has("totalcount")) node.getInt("totalcount") else 99

            if (hideVip && App.isVip()) {
                return
            }

            if (node.has("day")) {
                val day = node.getInt("day")
                val installed = DateUtils.parseDate(App.getInstallTimePref())
                if (installed != null) {
                    // Returns while the day count from DateUtils.daysBetween is below the
                    // configured day; a missing or unparseable install time skips this gate.
                    if(DateUtils.daysBetween(Date(), installed)<day)
                    return
                }

            }

            val sbegin = node.getString("begin")
            val begin = DateUtils.parseDateWithFormat(sbegin, "yyyy-MM-dd")
            val send = node.getString("end")
            val end = DateUtils.parseDateWithFormat(send, "yyyy-MM-dd")
            val cur = Date()

            // begin and end are required: a missing key or an unparseable date throws, the catch
            // below logs it, and the button is not shown.
            if (cur.time < begin!!.time || cur.time >= end!!.time) {
                return
            }

            // The deadline applies only when the optional value parses to a date; with no stored
            // install time the comparison uses now, so any past deadline then suppresses the
            // button.
            val sdeadline = node.optString("deadline")
            val deadline = DateUtils.parseDateWithFormat(sdeadline, "yyyy-MM-dd")
            if (deadline != null) {
                val installTime = DateUtils.parseDate(App.getInstallTimePref()) ?: Date()
                if (deadline < installTime) return
            }

            var id = ""
            if (node.has("id")) {
                id = node.getString("id")
            }
            // The daily key carries today's date, so the per-day count restarts each day; the
            // total key carries the campaign id, and campaigns without an id share one total.
            val key = "ShowButton" + DateUtils.formatDate(Date(), "yyyyMMdd")
            val keyTotal = "ShowButtonTotal$id"

            // Example: with count 2, the third call on the same day returns here.
            var showCount = Preferences.getInt("temp", key, 0)
            if (showCount >= count) return

            var total = Preferences.getInt("temp", keyTotal, 0)
            if (total >= totalcount) return

            val timespan = node.getInt("showtime")
            val title = node.getString("title")
            val url = node.getString("url")
            if (TextUtils.isEmpty(url)) return


            // Both counters are bumped before the button appears, so a show counts even if the
            // user never taps it.
            Preferences.putInt("temp", key, ++showCount)
            Preferences.putInt("temp", keyTotal, ++total)


            val button = findViewById<Button>(R.id.btnPayInfo)
            ThemeColors.applyPrimary(button)
            button.text = title
            button.visibility = View.VISIBLE
            button.setOnClickListener { view -> openUrlFromButton(url, view) }
            // A Handler with no arguments uses the calling thread's looper, the main thread here;
            // showtime is in seconds, so 8 hides the button after 8000 ms.
            Handler().postDelayed({ hideButton(button) }, (timespan * 1000).toLong())
        } catch (e: Exception) {
            ErrorLogger.logException(e, "ButtonInfo:", Logger)
        }
    }

    /**
     * Offers a test build from the TestInfo JSON. Example: max 120, installed versionCode 118,
     * versions 1.2.0,1.2.1 and installed versionName 1.2.1 show the dialog unless ignoretest120 is
     * already true; with versionName 1.1.0 it shows only when test mode is enabled.
     */
    fun checkTestVersion() {
        if (!NetworkUtils.isConnected()) {
            return
        }
        val updateInfo = OnlineConfig.getConfigValue("TestInfo")
        Logger.log(updateInfo)
        if (TextUtils.isEmpty(updateInfo)) {
            return
        }
        try {
            // All fields are read before the version check, so a missing key throws and is logged
            // even when no newer build exists.
            val node = JSONObject(updateInfo)
            val code = node.getInt("max")
            val url = node.getString("url")
            val versions = node.getString("versions")
            val items = versions.split(",").toTypedArray()
            val info = node.getString("info")
            if (code <= DeviceInfo.versionCode(this)) return
            if (!items.contains(DeviceInfo.versionName(this)) && !AppSettings.testEnabled) {
                return
            }

            val key = "ignoretest" + code
            if (Preferences.getBoolean("temp", key, false)) {
                return
            }

            AlertMessageFragment.Factory.createHtmlAlert(
                this, "发现新版本", info, listOf("忽略此版本", "下载更新", "关闭")
            ) { i ->
                when (i) {
                    0 -> Preferences.putBoolean("temp", key, true)
                    1 -> {
                        // APK links go through openUrl and the in-app updater; any other link is
                        // handed to IntentUtils.openUrl.
                        if (url.lowercase(Locale.ROOT).endsWith(".apk")) {
                            openUrl(url)
                        } else if (!IntentUtils.openUrl(this, url)) {
                            AppLogger.log("打开浏览器失败")
                        }
                    }
                }
                true
            }


        } catch (e: Exception) {
            ErrorLogger.logException(e, "ButtonInfo:", Logger)
        }
    }

    /**
     * Offers a release from the UpdateInfo JSON when its code is above the installed versionCode
     * and that code has not been ignored; the random field spreads the offer over hours of the
     * day.
     */
    fun checkUpdate() {
        if (!NetworkUtils.isConnected()) {
            return
        }
        val updateInfo = OnlineConfig.getConfigValue("UpdateInfo")
        Logger.log(updateInfo)
        if (TextUtils.isEmpty(updateInfo)) {
            return
        }
        try {
            val node = JSONObject(updateInfo)
            val code = node.getInt("code")
            val hit = node.getString("random")
            val url = node.getString("url")
            val name = node.getString("version")
            val info = node.getString("info")
            if (code <= DeviceInfo.versionCode(this)) return

            val key = "ignore" + code
            if (Preferences.getBoolean("temp", key, false)) {
                return
            }

            val calendar = Calendar.getInstance()
            var hourInt = 0
            var percent = 0
            // random holds pairs such as 10h20%18h50%, each meaning up to that hour show to that
            // percentage of users.
            val p = Pattern.compile("(\\d+)h(\\d+)%")
            val m = p.matcher(hit)
            while (m.find()) {
                hourInt = m.group(1)!!.toInt()
                percent = m.group(2)!!.toInt()
                // HOUR is 0 to 11, and adding 12 in the afternoon gives 0 to 23; at 3 PM that is 3
                // + 12 = 15.
                val currentHour =
                    (if (calendar[Calendar.AM_PM] == 0) calendar[Calendar.HOUR] else calendar[Calendar.HOUR] + 12)
                // Pairs whose hour is already past are skipped, so the first pair with an hour at
                // or after now decides. Example: at 14 with 10h20%18h50%, the first pair is
                // skipped and the second applies.
                if (currentHour > hourInt) continue
                val rnd = Random().nextInt(100)
                Logger.log("checkUpdate h:" + hourInt + " c:" + currentHour + " r:" + rnd + " p:" + percent)
                // nextInt(100) gives 0 to 99, so a percent of 50 lets about half through and 100
                // lets everyone through; if no pair matches or all hours have passed, the dialog
                // always shows.
                if (rnd >= percent) return
                break
            }

            AlertMessageFragment.Factory.createHtmlAlert(
                this, "发现新版本$name", info, listOf("忽略此版本", "下载更新", "关闭")
            ) { i ->
                when (i) {
                    0 -> Preferences.putBoolean("temp", key, true)
                    1 -> {
                        if (url.lowercase(Locale.ROOT).endsWith(".apk")) {
                            openUrl(url)
                        } else if (!IntentUtils.openUrl(this, url)) {
                            AppLogger.log("打开浏览器失败")
                        }
                    }
                }
                true
            }

        } catch (e: Exception) {
            ErrorLogger.logException(e, "ButtonInfo:", Logger)
        }
    }

    /**
     * Walks the Message array in order and shows only the first enabled entry whose id is not
     * stored yet and whose package is empty or not installed, then returns; the id is stored
     * before showing, so each message appears once.
     */
    fun showMessages() {

        try {
            val showMessageInfo = App.getConfigValue("Message")

            if (TextUtils.isEmpty(showMessageInfo)) {
                return
            }

            // Fields are read with getString, so one entry missing a key throws and the catch ends
            // the whole walk, including entries after it.
            val array = JSONArray(showMessageInfo)
            val size = array.length()
            if (size > 0) {
                // With size checked above, this loop visits indices 0 to size - 1 and stops after
                // the last.
                var i = 0

                while (true) {
                    val node = array.getJSONObject(i)
                    val id = node.getString("id")
                    val pkg = node.getString("package")
                    val url = node.getString("url")
                    val button = node.getString("button")
                    val title = node.getString("title")
                    val msg = node.getString("msg")
                    val name = node.optString("name")
                    val enabled = node.getBoolean("enabled")

                    val msgList = Preferences.getString("hymn", "MsgId", "")
                    if (enabled && !msgList.contains(id) && !(!TextUtils.isEmpty(pkg) && DeviceInfo.isAppInstalled(
                            this,
                            pkg
                        ))
                    ) {
                        Preferences.putString("hymn", "MsgId", "$msgList,$id")
                        // With no button text the message is a plain alert with no action.
                        if (TextUtils.isEmpty(button)) {
                            AlertMessageFragment.Factory.createHtmlAlert(this, title, msg)
                            return
                        } else {
                            AlertMessageFragment.Factory.createHtmlAlert(
                                this, title, msg, listOf(button, "关闭")
                            ) { i ->
                                // only the first button opens the link or the store
                                if (i == 0) {
                                    if (!TextUtils.isEmpty(url)) {
                                        if (url.lowercase(Locale.getDefault()).endsWith(".apk")) {
                                            openUrl(url)
                                        } else if (!IntentUtils.openUrl(this, url)) {
                                            AppLogger.log("打开浏览器失败")
                                        }
                                    } else if (!TextUtils.isEmpty(pkg) && TextUtils.isEmpty(url)) {
                                        if (!IntentUtils.openMarket(this, pkg)) {
                                            AppLogger.log("打开应用商店失败")
                                        }
                                    }
                                }
                                true
                            }
                            return
                        }

                    }

                    ++i
                    if (i >= size) {
                        break
                    }

                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, "showMessage:", Logger)
        }
    }

    /**
     * Adds the song to the main playlist without touching the side panel.
     */
    fun showSongInMain(song: Song) {
        mainFragment.addSongToPlaylist(song)
    }

    /**
     * Holds a link that openUrl could not start for lack of storage permission; onActivityResult
     * retries it, and each successful start clears it.
     */
    private var pendingApkUrl: String? = null

    private fun applyOrientation2() {
        // Orientation setting: 1 is landscape, 2 is portrait, and anything else leaves it to the
        // user.
        requestedOrientation = when (AppSettings.orientation) {
            1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            2 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    private val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Only API level 23 checks the storage permission here; all other levels hand the link to
     * ApkUpdater directly.
     */
    fun openUrl(url: String) {
        if (Build.VERSION.SDK_INT == 23) {
            if (!EasyPermissions.hasPermissions(
                    this, storagePermission
                )
            ) {
                // 未获取sd卡权限，弹框提示并开启sd卡权限
                pendingApkUrl = url
                val dailog =
                    AppSettingsDialog.Builder(this).setTitle(R.string.fragment_main_permissions_title)
                        .setRationale(R.string.fragment_main_permissions_rationale)
                        .setNegativeButton(R.string.cancel).setPositiveButton(R.string.fragment_root_go)
                        .build()
                dailog.show()
            } else {
                pendingApkUrl = null
                ApkUpdater(
                    this, url
                )
            }
        } else {
            pendingApkUrl = null
            ApkUpdater(
                this, url
            )
        }
    }

    /**
     * Like the other show methods: the first call creates the panel and wires its callbacks, and
     * every call then displays it through showFragment.
     */
    fun showAbout() {
        if (aboutFragment == null) {
            aboutFragment = AboutFragment()
            aboutFragment!!.backAction = hideContentAction
            aboutFragment!!.onSongSelected = songSelectedAction
        }
        if (aboutFragment != null) {
            showFragment(aboutFragment!!)
        }
    }

    fun showBookDetail(book: Book) {
        if (bookFragment == null) {
            bookFragment = BookFragment()
            bookFragment!!.backAction = (hideContentAction)
            bookFragment!!.setCallback(songSelectedAction)
        }

        // The book is set before the panel is displayed, so a reused panel opens on the new book.
        bookFragment?.let {
            it.selectBook(book, false)
        }
        bookFragment?.let { showFragment(it) }
    }


    fun showSongQueue() {
        if (shareFragment == null) {
            shareFragment = FileExplorerFragment()
            shareFragment!!.backAction = hideContentAction
        }

        if (shareFragment != null) {
            // A panel that is already added reloads its content before being shown again.
            shareFragment!!.reloadIfAdded()
            showFragment(shareFragment!!)
        }
    }

    fun showTheme() {
        if (themeFragment == null) {
            themeFragment = ShareFragment()
            themeFragment!!.backAction = hideContentAction
        }

        if (themeFragment != null) {
            showFragment(themeFragment!!)
        }
    }

    fun showSettings() {
        if (searchFragment == null) {
            searchFragment = SettingsFragment()
            searchFragment!!.backAction = hideContentAction
        }

        if (searchFragment != null) {
            showFragment(searchFragment!!)
        }
    }

    fun showBottomPanel() {
        // The animation is attached before the visibility change so the panel slides in from the
        // bottom.
        binding.playerFrame.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in))
        binding.playerFrame.visibility = View.VISIBLE
    }

    fun hideBottomPanel() {
        // The slide-out runs only if the panel is showing, so hiding twice plays no animation.
        if (binding.playerFrame.visibility == View.VISIBLE) {
            binding.playerFrame.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_out))
            binding.playerFrame.visibility = View.GONE
        }
    }

    fun showDownload() {
        if (downloadFragment == null) {
            downloadFragment = DownloadFragment()
            downloadFragment!!.backAction = hideContentAction
        }
        if (downloadFragment != null) {
            showFragment(downloadFragment!!)
        }
    }

    fun showSongList(songList: SongList) {
        // Loads the list into the song home fragment but does not switch the container to it.
        songHomeFragment!!.showSongList(songList)
    }

    fun showSongInfo(song: Song) {
        if (lyricsFragment == null) {
            lyricsFragment = FavoriteFragment()
            lyricsFragment!!.backAction = hideContentAction
            lyricsFragment!!.onSongSelected = songSelectedAction
        }
        if (lyricsFragment != null) {
            // The song is passed before display so a reused panel shows the new song.
            lyricsFragment!!.showSong(song)
            showFragment(lyricsFragment!!)
        }
    }

    fun showLeftPanel() {
        if (listFragment == null) {
            listFragment = LoginFragment()
            listFragment!!.backAction = hideContentAction
        }

        if (listFragment != null) {
            showFragment(listFragment!!)
        }
    }

    /**
     * Exits only on a second back press within 2000 ms of the first. Example: a press at 0 ms
     * shows the toast, one at 1500 ms exits, and one at 2500 ms instead shows the toast again.
     */
    fun handleBackPress() {
        val timeElapsed = Date().time - lastBackPressTime.time
        if (timeElapsed > 2000) {
            lastBackPressTime = Date()
            Toast.makeText(
                applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT
            ).show()
        } else {
            if (AppSettings.clearCache) {
                Downloader.deleteCachedFiles()
            }
            // The process is killed one second after finish, so the activity can finish first.
            finish()
            ThreadUtils.postDelayed(1000) {
                exitProcess()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The container holds the main or song home fragment; the back branch below calls it with
        // !!, so it must be a BindingFragment there.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as BindingFragment<*>?
        when (keyCode) {
            KeyEvent.KEYCODE_MENU -> {
                toggleDrawer()
            }
            KeyEvent.KEYCODE_BACK -> {
                // Back closes one layer per press: the drawer, then the side panel, then the
                // player panel, and only then does the container fragment or the exit logic get
                // the key.
                if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout!!.closeDrawer(GravityCompat.START)
                } else if (binding.mainFrame.visibility == View.VISIBLE) {
                    // A visible side panel can consume back itself, for example to go back inside
                    // its own pages; only if it returns false is the whole side frame closed.
                    val current =
                        supportFragmentManager.findFragmentById(R.id.leftContainer) as BindingFragment<*>?
                    if (current == null || !current.isVisible || !current.onKey(
                            keyCode,
                            event
                        )
                    ) {
                        hideContent()
                    }
                } else if (binding.playerFrame.visibility == View.VISIBLE) {
                    hideBottomPanel()
                } else if (!fragment!!.onKey(keyCode, event)) {
                    handleBackPress()
                }
            }
        }
        return false
    }

    fun showWebPage(title: String, url: String, isUrl: Boolean) {
        if (webFragment == null) {
            webFragment = WebFragment()
            webFragment!!.backAction = hideContentAction
        }
        if (webFragment != null) {
            // Content is loaded before display so a reused web panel never shows the previous page
            // first.
            webFragment!!.load(title, url, isUrl)
            showFragment(webFragment!!)
        }
    }

    fun showHistoryList() {
        if (historyFragment == null) {
            historyFragment = TransferTabsFragment()
            historyFragment!!.backAction = hideContentAction
        }

        if (historyFragment != null) {
            showFragment(historyFragment!!)
        }
    }

    fun showBookEditor(book: Book) {
        if (bookEditorFragment == null) {
            bookEditorFragment = CatalogueFragment()
            bookEditorFragment!!.backAction = hideContentAction
            bookEditorFragment!!.onSongSelected = songSelectedAction
        }

        // The book is passed before display so the editor opens on it.
        bookEditorFragment?.showBook(book)
        bookEditorFragment?.let {
            showFragment(it)
        }
    }

    fun showSongDetail() {
        if (songDetailFragment == null) {
            songDetailFragment = SongDetailFragment()
            songDetailFragment!!.backAction = hideContentAction
            songDetailFragment!!.onSongSelected = songSelectedAction
        }

        if (songDetailFragment != null) {
            showFragment(songDetailFragment!!)
        }
    }

    fun showSongOptions(song: Song) {
        if (favoriteFragment == null) {
            favoriteFragment = CloudFragment()
            favoriteFragment!!.backAction = hideContentAction
            // These callbacks are wired only when the panel is first created; the song-selected
            // one matches songSelectedAction, and the record click refreshes the main favourites
            // and closes the panel in Overlay or FullScreen.
            favoriteFragment!!.onSongSelected = {
                mainFragment.addSongToPlaylist(it)
                if (isOverlayMode) {
                    hideContent()
                }
            }
            favoriteFragment!!.onRecordClick = {
                mainFragment.resetFavorites()
                if (isOverlayMode) {
                    hideContent()
                }
            }
        }
        if (favoriteFragment != null) {
            favoriteFragment!!.selectSong(song)
            showFragment(favoriteFragment!!)
        }
    }

    /**
     * Displays a side panel and lays out the container around it: Inline pins the container's
     * start to the panel's end so both sit side by side, while other modes pin it to the parent so
     * the panel covers it.
     */
    fun showFragment(fragment: Fragment) {
        // 获取约束集
        val constraintSet = ConstraintSet()
        // 复制当前的约束条件
        constraintSet.clone(binding.contentLayout)
        if (displayMode == DisplayMode.Inline) {
            constraintSet.connect(R.id.container, ConstraintSet.START, R.id.leftContainer, ConstraintSet.END)
        }else {
            constraintSet.connect(R.id.container, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        }
        // 应用新的约束条件
        constraintSet.applyTo(binding.contentLayout)

        // The two-argument overload places the fragment in leftContainer; mainFrame, which holds
        // it, then becomes visible.
        showFragment(fragment, R.id.leftContainer)

        binding.mainFrame.visibility = View.VISIBLE

        // The tap-to-close divider only appears in Overlay; FullScreen needs none because the
        // panel fills the width.
        binding.divider.visibility = if (displayMode == DisplayMode.Overlay) View.VISIBLE else View.GONE

    }

    fun toggleMode() {
        if (currentMode == 1){
            switchMode(2)
        } else {
            switchMode(1)
        }
    }

    fun toggleDrawer() {
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout!!.closeDrawer(GravityCompat.START)
        } else {
            drawerLayout!!.openDrawer(GravityCompat.START)
        }
    }

    fun closeDrawer() {
        // Null-safe, unlike toggleDrawer, so it does nothing if setupDrawer has not run.
        drawerLayout?.let {
            it.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * If the detail panel has been created, the song goes to it; otherwise it is recorded in the
     * history repository.
     */
    fun showSong(song: Song) {
        if (songDetailFragment != null) {
            songDetailFragment!!.setSong(song)
        } else {
            val historyRepository = HistoryRepository()
            historyRepository.recordHistory(song)
        }
    }

    /**
     * Only the frame and divider are hidden; the panel's fragment stays in leftContainer for the
     * next showFragment.
     */
    fun hideContent() {
        binding.mainFrame.visibility = View.GONE
        binding.divider.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A fragment never added has no tag, so its key is left out and the next onCreate creates
        // that fragment fresh.
        mainFragment.tag?.let {
            outState.putString("mainFragment", it)
        }

        songHomeFragment.tag?.let {
            outState.putString("songHomeFragment", it)
        }

        playFragment.tag?.let {
            outState.putString("playFragment", it)
        }

    }

    fun showPlayList(song: Song) {
        if (playlistFragment == null) {
            playlistFragment = SameFragment()
            playlistFragment!!.backAction = hideContentAction
            // Item clicks in this panel follow songSelectedAction: add to the main playlist, and
            // close the panel unless Inline.
            playlistFragment!!.onItemClick = songSelectedAction
        }
        if (playlistFragment != null) {
            playlistFragment!!.setSong(song)
            showFragment(playlistFragment!!)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Like onActivityResult, permission results are passed to every fragment in the manager.
        val fs = supportFragmentManager.fragments
        for (f in fs) {
            f.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun setupDrawer() {
        drawerLayout = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        // Both accessibility descriptions use the app name; the home item toggles the drawer and
        // then falls through to the default handling.
        drawerToggle = object : ActionBarDrawerToggle(
            this, drawerLayout, R.string.app_name, R.string.app_name
        ) {
            /**
             * Called when a drawer has settled in a completely closed state.
             */
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                if (drawerPending) {
                    drawerPending = false
                }
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
            }

            override fun onOptionsItemSelected(item: MenuItem): Boolean {
                if (item.itemId == android.R.id.home) {
                    toggleDrawer()
                }
                return super.onOptionsItemSelected(item)
            }
        }
        // syncState aligns the toggle with the drawer's current state before it is registered as
        // the drawer listener.
        drawerToggle!!.syncState()
        drawerLayout!!.setDrawerListener(drawerToggle)

        // replace puts a new MenuFragment in the drawer each time the activity is created,
        // including after recreation.
        supportFragmentManager.beginTransaction().replace(R.id.menuFragment, MenuFragment())
            .commit()
    }

    /**
     * Delivered on the main thread, so these handlers can touch views and fragments directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(data: NotifyEvent) {
        when (data.type) {
            NotifyEventType.CheckTestVersion -> checkTestVersion()
            // The last song is restored only when nothing is current, so a catalogue update does
            // not change a song already loaded.
            NotifyEventType.UpdateCatalogue -> if (mainFragment.viewModel.currentSong == null) mainFragment.viewModel.restoreLastSong()
            else -> {
            }
        }
    }

    /**
     * current holds the latest created instance for code outside this class; while isAppReady is
     * false onCreate restarts the app, and nothing in this class sets it.
     */
    companion object {
        lateinit var current: MainActivity
        var isAppReady = false
    }

}
