/*
 * Shows and edits the app's settings: orientation, theme, storage root, download host group, full
 * screen, screen wake lock, audio focus and a test API host. initData2 attaches the listeners, and
 * bindSettings then copies the current AppSettings values into the views. Each handler writes its
 * choice back to AppSettings. It then either changes the activity window flags directly or posts a
 * SettingsChangedEvent on the default EventBus, so other components can apply the change.
 */
package app.storage

import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import app.base.ViewModelFragment
import app.core.AppSettings
import app.core.DownloadHostManager
import app.core.ThemeColors
import app.databinding.SettingsFragmentBinding
import app.util.DeviceInfo
import app.util.Preferences
import app.util.ViewUtils
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.ui.settings.SettingsViewModel
import events.SettingsChangedEvent
import events.SettingsChangedType
import org.greenrobot.eventbus.EventBus
import ui.alert.AlertFragment
import ui.alert.AlertListFragment
import ui.alert.AlertMessageFragment

class SettingsFragment : ViewModelFragment<SettingsViewModel, SettingsFragmentBinding>(),
    View.OnClickListener {
    private fun onThemeClick(view: View) {
        // The stored codes must match those that bindSettings reads back: 0 for system, 1 for
        // light and 2 for dark. Any other view id is stored as 0.
        AppSettings.themeType = when (view.id) {
            R.id.rbLight -> 1
            R.id.rbDark -> 2
            else -> 0
        }
        EventBus.getDefault().post(SettingsChangedEvent(SettingsChangedType.ThemeType))
    }

    private fun onOrientationChanged(group: RadioGroup, checkedId: Int) {
        // The codes are 0 for auto, 1 for landscape and 2 for portrait. An unknown id falls back
        // to auto.
        AppSettings.orientation = when (checkedId) {
            R.id.rbAuto -> 0
            R.id.rbLandscape -> 1
            R.id.rbPortrait -> 2
            else -> 0
        }
        EventBus.getDefault().post(SettingsChangedEvent(SettingsChangedType.Orientation))
    }

    private fun onChangeRootClick(view: View) {
        RootPathFragment().show(requireActivity().supportFragmentManager, "ChangeRoot")
    }

    /**
     * Replaces the storage volume prefix with a readable label. The primary volume is checked
     * first, and secondary volumes are only scanned when more than one exists. A path on no known
     * volume is returned unchanged.
     */
    private fun toDisplayPath(path: String): String {
        val ls = requireContext().getExternalFilesDirs("")
        // The prefix is the text before the first "Android". For example,
        // "/storage/emulated/0/Android/data/x/files" gives "/storage/emulated/0/".
        val sdcard = ls[0].absolutePath.split("Android")[0]
        if (path.startsWith(sdcard)) {
            return path.replace(sdcard, "内部存储/")
        } else if (ls.size > 1) {
            for (i in ls) {
                // Entries in the array can be null, for example when a volume is not mounted, and
                // those entries are skipped.
                val sdcard2 = (i ?: continue).absolutePath.split("Android")[0]
                if (path.startsWith(sdcard2))
                    return path.replace(sdcard2, "SD卡/")
            }
        }
        return path
    }

    private fun bindSettings() {
        binding.textView2.text = toDisplayPath(AppSettings.root)
        // A stored value outside 0 to 2 leaves the radio group as the layout set it.
        when (AppSettings.orientation) {
            0 -> binding.radioGroup1.check(R.id.rbAuto)
            1 -> binding.radioGroup1.check(R.id.rbLandscape)
            2 -> binding.radioGroup1.check(R.id.rbPortrait)
        }
        when (AppSettings.themeType) {
            0 -> binding.radioGroup2.check(R.id.rbSystem)
            1 -> binding.radioGroup2.check(R.id.rbLight)
            2 -> binding.radioGroup2.check(R.id.rbDark)
        }
        // Theme changes use click listeners rather than a checked-change listener, so the check
        // calls above do not post a theme event.
        val listener = View.OnClickListener { onThemeClick(it) }
        binding.radioButton6.setOnClickListener(listener)
        binding.radioButton4.setOnClickListener(listener)
        binding.radioButton2.setOnClickListener(listener)
        updateHostGroup()
    }

    companion object {

        fun create(): SettingsFragment {
            return SettingsFragment()
        }
    }

    private fun updateHostGroup() {
        // "Automatic selection" is added at index 0, so stored index 0 always means automatic and
        // the server group names start at 1.
        val groups = "自动选择;${DownloadHostManager.getHosts().groupNames}"
        val list = groups.split(";").toTypedArray()

        var group = ""
        // For example, with the group names "A;B" the list is [auto, A, B], so hostGroup 2 shows
        // "B". A hostGroup of 5 or -1 falls back to the automatic label.
        if (list.size > AppSettings.hostGroup && AppSettings.hostGroup >= 0)
            group = list[AppSettings.hostGroup]
        else
            group = "自动选择"

        // VIP users get a suffix on the label saying their dedicated line is not affected by this
        // choice.
        if (App.isVip2()) {
            group += "(专属线路不受此影响)"
        }

        binding.textView1.text = group
    }

    fun refreshHostGroup() {
        updateHostGroup()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnProtocol -> {
                App.showPrivacyDialog(requireActivity())
            }

            R.id.chkFullScreen -> {//全屏显示
                // The setting is read from the checkbox state after the click, and the flag is
                // applied to the current window at once.
                AppSettings.fullScreen = binding.checkBox11.isChecked
                if (AppSettings.fullScreen) {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                } else {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
            R.id.chkWakeLock -> {//点亮屏幕
                AppSettings.isWakeLock = binding.checkBox3.isChecked
                if (AppSettings.isWakeLock) {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
            R.id.hostLayout -> {
                var g = "自动选择;" + DownloadHostManager.getHosts().groupNames
                // Empty names, such as those left by a trailing or doubled ";", are removed from
                // the list. The loop walks a reversed copy, so removing items does not disturb it.
                val groups = g.split(";").toMutableList()
                groups.reversed().forEach {
                    if (it == "") {
                        groups.remove(it)
                    }
                }
                AlertListFragment.createListAlert(
                    requireActivity(),
                    "选择线路",
                    groups,
                    false
                ) { p: Int, _: String ->
                    AppSettings.hostGroup = g.split(";").indexOf(groups[p])
                    // Stored under the same key so the choice survives restarts.
                    Preferences.putInt("hymn", "HostGroup", AppSettings.hostGroup)
                    refreshHostGroup()
                }

            }

            R.id.chkAudioFocusEnabled -> {
                //播放音频/视频/音视频通话时，是否自动暂停朗读
                if (AppSettings.audioFocusEnabled) {
                    AlertMessageFragment.createAlert(
                        requireActivity(),
                        "注意",
                        "开启之后，其他应用在播放音频、视频以及音视频通话时，朗读将不会自动暂停，你可以在通知栏中手动暂停。",
                        mutableListOf("确定开启", "取消")
                    ) {
                        if (it == 0) {
                            AppSettings.audioFocusEnabled = false
                            binding.checkBox1.isChecked = true
                        }
                        true
                    }
                    binding.checkBox1.isChecked = false
                } else {
                    AppSettings.audioFocusEnabled = true
                }
            }

            R.id.btnTestApiHost -> {
                AlertFragment.createInputAlert(
                    requireActivity(),
                    "服务地址",
                    "",
                    AppSettings.testApiHost
                ) {
                    // An empty input clears the test host. Any other value is saved and the host
                    // list is fetched again. If the fetch fails, the test host is cleared again so
                    // the previous hosts stay in use.
                    if (it == "") {
                        AppSettings.testApiHost = ""
                    } else {
                        AppSettings.testApiHost = it
                        DownloadHostManager.refreshHosts() { ok ->
                            if (ok) {
                                App.showToast("数据获取成功")
                            } else {
                                AppSettings.testApiHost = ""
                                App.showToast("数据获取失败")
                            }
                        }
                    }
                    true
                }
            }

        }
    }

    /**
     * Runs once the binding exists. Click listeners go to the checkboxes, buttons and the host
     * layout, and onClick tells them apart by view id.
     */
    override fun initData2() {
        val view = arrayOf<View>(
            binding.checkBox11,
            binding.checkBox3,
            binding.linearLayout,
            binding.thirdButton,
            binding.secondButton,
            binding.checkBox1,
        )
        ViewUtils.setClickListeners(this, *view)

        val channel = DeviceInfo.getMetaData(context, "UMENG_CHANNEL")

        // Hidden on Google Play builds while the shield period is active
        if (channel == "GooglePlay") {
            if (App.isInShieldPeriod()) {
                binding.root.findViewById<View>(R.id.protocolLayout).visibility = View.GONE
            }
        }


        // This listener is set before bindSettings, so the check call there can fire it and post
        // an orientation event while the screen is still loading.
        binding.radioGroup1.setOnCheckedChangeListener { group, checkedId ->
            onOrientationChanged(group, checkedId)
        }
        bindSettings()
        binding.thirdButton.setTextColor(ThemeColors.primaryColor)
        binding.secondButton.setTextColor(ThemeColors.primaryColor)
        binding.firstButton.setOnClickListener {
            onChangeRootClick(it)
        }

    }

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId4(): Int {
        return R.layout.fragment_settings
    }

    override fun initContent() {
        // Gives the layout's data binding the view model, which this base class provides from
        // getViewModelClass.
        binding.setViewModel(viewModel)
    }

}
