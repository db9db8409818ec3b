/*
 * Builds the side-menu page: a set of buttons share one click handler, and a list of other apps is
 * filled from a JSON setting. Most buttons open a screen through MainActivity.current and then
 * close the drawer. initData2 runs the setup in this order: click listeners, the version title,
 * btnMenu3's visibility from online config and the stored start date, the app list, then
 * context-menu registration. After the adapter is attached, the list's height is set to the sum of
 * its measured rows. A sleep timer is kept in companion-object fields shared by all instances, and
 * a background thread finishes the activity once the chosen minutes pass.
 */
package app.menu

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.AppInfo
import com.cz.hymn.ui.MainActivity

import app.base.BindingFragment
import app.adapter.BindingListAdapter
import app.core.OnlineConfig
import app.core.ThemeColors
import app.databinding.AppItemBinding
import app.databinding.FragmentMenuBinding
import app.util.DateUtils
import app.util.DeviceInfo
import app.util.IntentUtils
import app.util.Logger
import app.util.ShareHelper
import app.util.ToastUtils
import app.util.ViewUtils

import ui.alert.AlertFragment
import ui.alert.AlertMessageFragment
import ui.alert.ThemeDialog

import java.util.Date
import java.util.Locale
import java.util.Vector

import org.json.JSONArray
import org.json.JSONObject

/**
 * 菜单页面Fragment
 */
class MenuFragment : BindingFragment<FragmentMenuBinding>(), View.OnClickListener {
    /**
     * Brightness captured on the first brightness-button press; 0 means nothing is captured yet.
     * It is then compared with the window's current brightness to toggle between dim and restored.
     */
    var savedBrightness: Float = 0.toFloat()

    @SuppressLint("SetTextI18n")
    override fun initContent() {}

    override fun initData2() {
        val b = mBinding
        ThemeColors.applyPrimary(b.btnMenu7)

        //绑定点击事件
        val btns = arrayOf(
            b.btnMenu10,
            b.btnMenu5,
            b.btnMenu6,
            b.btnMenu9,
            b.btnMenu11,
            b.btnMenu12,
            b.btnMenu8,
            b.btnMenu13,
            b.btnMenu2,
            b.btnMenu4,
            b.btnMenu3,
            b.btnMenu14,
            b.btnMenu1,
            b.btnMenu7,
            b.root.findViewById<View>(R.id.btnHistory)
        )
        // Every view in btns reports to onClick, which tells them apart by id, so a new button has
        // to be added both here and in onClick.
        ViewUtils.setClickListeners(this, *btns)

        //设置版本号
        val ver = DeviceInfo.getVersionName(requireContext())
        // When no version name is available, the title keeps the text the layout gave it.
        if (!TextUtils.isEmpty(ver)) {
            b.menuTitle.text =
                "版本号：$ver (${DeviceInfo.getVersionCode(requireContext())})"
        }

        //赞、支持按钮
        val zanDay = Integer.parseInt(OnlineConfig.getConfigValue("ZanDay", "9999"))

        // A missing or unparsable start date falls back to now, for both days and money below.
        var date = DateUtils.parseDate(App.settings.getStartDate())
        if (date == null) {
            date = Date()
        }
        val days = DateUtils.daysBetween(Date(), date)

        val sd = OnlineConfig.getDeadline()
        val money = DateUtils.daysBetween(sd, date)

        // btnMenu3 stays visible only if both checks pass: with the default ZanDay of 9999, days
        // must reach 9999 and money must be zero or more.
        if (days < zanDay || money < 0) {
            b.btnMenu3.visibility = View.GONE
        }

        //加载APP列表
        loadApps()

        //注册上下文菜单
        registerForContextMenu(b.btnMenu2)
    }

    /**
     * 加载APP列表
     */
    private fun loadApps() {
        // Rows appear in the same order as the elements of the JSON array.
        val list = Vector<AppInfo>()

        val json = App.settings.getSetting("Apps")

        // When no Apps setting is stored, the list gets a single built-in entry.
        if (TextUtils.isEmpty(json)) {
            //默认值
            list.add(
                AppInfo(
                    "精读圣经", "com.cz.bible2", "http://d.appstore.example/bible.png", "http://d.appstore.example/bible.apk",
                    "集成圣经MP3朗读、查经、金句、灵修、译本对照、原文字典、圣经问答等功能。"
                )
            )
        } else {
            // Each element must be an object with string fields name, package, image, url and
            // desc. getString throws on a missing key, and the catch then keeps the entries parsed
            // before the bad element and drops the rest.
            try {
                val jsonArray = JSONArray(json)
                val len = jsonArray.length()
                for (i in 0..<len) {
                    val jsonObject = jsonArray[i] as JSONObject

                    val name = jsonObject.getString("name")
                    val packageName = jsonObject.getString("package")
                    val imageUrl = jsonObject.getString("image")
                    val url = jsonObject.getString("url")
                    val desc = jsonObject.getString("desc")

                    list.add(AppInfo(name, packageName, imageUrl, url, desc))
                }
            } catch (ex: Exception) {
            }
        }

        //显示到列表中（第三个参数为数据绑定变量ID）
        var adapter =
            BindingListAdapter<AppInfo>(
                list,
                R.layout.list_item_app,
                1
            )
        //绑定图片
        adapter.onBind = { binding, item ->
            if (binding is AppItemBinding) {
                // Icons load from imageUrl through Glide, but only for rows whose binding is
                // AppItemBinding.
                Glide.with(requireContext()).load(item.imageUrl).into(binding.icon)
            }
        }
        // Tapping a row first tries to launch the installed package; the download dialog appears
        // only when launchApp throws.
        adapter.onClick = { _, item ->
            try {
                DeviceInfo.launchApp(requireContext(), item.packageName)
            } catch (ex: java.lang.Exception) {
                var message = "您尚未安装《" + item.name + "》,是否马上下载安装？"
                //添加简介
                if (item.desc.isNotEmpty()) {
                    message = "$message\n简介：${item.desc}"
                }

                //显示对话框
                AlertMessageFragment.createAlert(
                    requireActivity(),
                    "提示",
                    message,
                    listOf("下载", "取消")
                ) { which ->
                    when (which) {
                        // Button 0 downloads. A URL ending in .apk, compared case-insensitively,
                        // goes to MainActivity.openUrl; any other URL goes to an external browser,
                        // with a toast if IntentUtils reports failure.
                        0 -> {
                            if (item.url.lowercase(Locale.ROOT)
                                    .endsWith(".apk")
                            ) {
                                MainActivity.current.openUrl(item.url)
                            } else {
                                //尝试在默认浏览器打开
                                if (!IntentUtils.openUrl(requireActivity(), item.url)) {
                                    Toast.makeText(requireActivity(), "打开浏览器失败", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    // Every button, cancel included, returns true to the dialog callback.
                    true
                }
            }
        }

        //显示列表
        mBinding.menuList.adapter = adapter

        //设置高度
        setListViewHeight(mBinding.menuList)
    }

    /**
     * 动态修改ListView高度
     *
     * @param listView ListView
     */
    private fun setListViewHeight(listView: ListView) {
        // With no adapter the layout height stays unchanged.
        val adapter = listView.adapter ?: return

        // Height is 20, plus every row's measured height, plus the dividers between rows. Example:
        // three 60-pixel rows with a 2-pixel divider give 20 + 180 + 4 = 204.
        var totalHeight = 20
        for (i in 0..<adapter.count) {
            // Each row is built fresh and measured with an unspecified size, so it reports its
            // natural height whatever the list's width.
            val listItem = adapter.getView(i, null, listView)
            //计算子项View的宽高
            listItem.measure(0, 0)
            //统计所有子项的总高度
            totalHeight = totalHeight + listItem.measuredHeight
        }

        val listViewLayoutParam = listView.layoutParams
        listViewLayoutParam.height = totalHeight + (listView.dividerHeight * (adapter.count - 1))
        listView.setLayoutParams(listViewLayoutParam)
    }

    override fun getLayoutId2(): Int {
        return R.layout.fragment_menu
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightness 亮度值
     */
    private fun setScreenBrightness(brightness: Float) {
        // screenBrightness applies only to this window; the attributes are assigned back so the
        // window takes up the change.
        val window = requireActivity().window
        val lp = window.attributes
        lp.screenBrightness = brightness
        requireActivity().window.attributes = lp
    }

    /**
     * Dispatches on view id. Branches that open another screen close the drawer afterwards, while
     * the timer, money, theme, brightness and mode branches leave it open.
     */
    override fun onClick(v: View) {
        val id = v.id

        if (id == R.id.btnClock) {
            showTimerDialog(activity)
        } else if (id == R.id.btnFeedback) {
            sendFeedback()
            closeMenu()
        } else if (id == R.id.btnExplorer) {
            MainActivity.current.showSongQueue()
            closeMenu()
        } else if (id == R.id.btnTransfer) {
            MainActivity.current.showHistoryList()
            closeMenu()
        } else if (id == R.id.btnDownload) {
            MainActivity.current.showDownload()
            closeMenu()
        } else if (id == R.id.btnMoney) {
            // A stored PayUrl setting overrides the built-in address; the URL opens through
            // ACTION_VIEW in whichever app handles it.
            var url = App.settings.getSetting("PayUrl")
            if (url.isEmpty()) {
                url = "https://donate.example:88/pay.html"
            }

            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val uri = Uri.parse(url)
            intent.data = uri
            startActivity(intent)
        } else if (id == R.id.btnAbout) {
            MainActivity.current.showAbout()
            closeMenu()
        } else if (id == R.id.btnHistory) {
            MainActivity.current.showSongDetail()
            closeMenu()
        } else if (id == R.id.btnOther) {
            var url = App.settings.getSetting("InfoUrl")
            if (url.isEmpty()) {
                url = "https://info.example:767/#info"
            }

            MainActivity.current.showWebPage("各种能力", url, true)
            closeMenu()
        } else if (id == R.id.btnTheme) {
            // After a choice, the primary color is applied again to the tapped button.
            ThemeDialog.Companion.show(
                requireActivity()
            ) { color -> ThemeColors.applyPrimary(v) }
        } else if (id == R.id.btnShare) {
            MainActivity.current.showTheme()
            closeMenu()
        } else if (id == R.id.btnUser) {
            MainActivity.current.showLeftPanel()
            closeMenu()
        } else if (id == R.id.btnSetting) {
            MainActivity.current.showSettings()
            closeMenu()
        } else if (id == R.id.btnBrightness) {
            // The first press records the window's current brightness. Example: the window reports
            // -1 (no override), so saved becomes -1, matches, and brightness drops to 0.1. The
            // next press sees 0.1 differs from -1 and restores -1.
            if (savedBrightness == 0f) {
                savedBrightness = requireActivity().window.attributes.screenBrightness
            }
            if (savedBrightness == requireActivity().window.attributes.screenBrightness) {
                setScreenBrightness(0.1f)
            } else {
                setScreenBrightness(savedBrightness)
            }
        } else if (id == R.id.btnMode) {
            // API 24 added showContextMenu(x, y), which places the menu at the button's left and
            // bottom coordinates; older versions use the default position.
            if (Build.VERSION.SDK_INT >= 24) {
                v.showContextMenu(v.left.toFloat(), v.bottom.toFloat())
            } else {
                v.showContextMenu()
            }
        }
    }

    /**
     * 关闭菜单
     */
    private fun closeMenu() {
        MainActivity.current.closeDrawer()
    }

    /**
     * 发送反馈
     */
    private fun sendFeedback() {
        // kfqq2 defaults to none, which forces the email path.
        val qq = OnlineConfig.getConfigValue("kfqq2", "none")

        // The feedback body carries the app version, brand, model and Android release, filled into
        // format.
        val format = "shige %s %s %s Android %s"
        val data = java.lang.String.format(
            format,
            DeviceInfo.getVersionName(requireContext()),
            Build.BRAND,
            Build.MODEL,
            Build.VERSION.RELEASE
        )

        var date = DateUtils.parseDate(App.settings.getStartDate())
        if (date == null) {
            date = Date()
        }

        val sd = OnlineConfig.getDeadline()
        // stop is true only when the deadline lies after the start date, or after now if no date
        // is stored.
        val stop = sd.compareTo(date) > 0
        // The ShareHelper.sendToQq path needs one of the three listed packages installed, a
        // configured kfqq2 and stop; otherwise feedback goes by email.
        if ((DeviceInfo.isInstalled(
                requireContext(),
                "com.tencent.mobileqq"
            ) || DeviceInfo.isInstalled(
                requireContext(),
                "com.tencent.tim"
            ) || DeviceInfo.isInstalled(
                requireContext(), "com.tencent.qqlite"
            )) && qq != "none" && stop
        ) {
            //发送到QQ
            if (!ShareHelper.sendToQq(requireActivity(), qq, data)) {
                ToastUtils.showShortToast("无法发送消息")
            }
        } else {
            // A non-empty email config value replaces the built-in address.
            var toEmail: String = "feedback@mail.example"
            val email = OnlineConfig.getConfigValue("email")
            if (!TextUtils.isEmpty(email)) {
                toEmail = email
            }

            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps; the address, body
            // and subject travel as extras.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.setData(Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
            intent.putExtra(Intent.EXTRA_TEXT, data)
            intent.putExtra(Intent.EXTRA_SUBJECT, "诗歌本反馈")

            val title = "请选择邮件发送软件"
            startActivity(Intent.createChooser(intent, title))
        }
    }

    /**
     * 定时
     */
    @SuppressLint("InflateParams")
    private fun showTimerDialog(context: Context?) {
        // Inflated with a null parent because the view is handed to the dialog as its content.
        val item = LayoutInflater.from(context).inflate(R.layout.timer, null)
        val edtMinute = item.findViewById<View>(R.id.edtMinute) as EditText

        AlertFragment.createAlert(
            requireActivity(), "定时", item,
            listOf("确定", "取消定时", "关闭")
        ) { which ->
            if (which == 0) {
                // toInt throws on empty or non-numeric input; the catch then shows a toast and
                // returns false to the callback instead of true.
                try {
                    //开始定时
                    timerMinutes = edtMinute.text.toString().toInt()
                    // Setting timerStart replaces any earlier start time. Any thread already
                    // running reads the same companion fields on its next check.
                    timerStart = Date()

                    object : Thread() {
                        @SuppressLint("SimpleDateFormat")
                        override fun run() {
                            // The loop ends in two ways: after a wake-up finds that cancel has set
                            // timerStart to null, or once the time is up.
                            while (timerStart != null) {
                                try {
                                    //判断是否到了
                                    Logger.log("set Date:" + DateUtils.formatDate(timerStart!!))
                                    Logger.log(
                                        "current Date:" + DateUtils.formatDate(Date())
                                    )
                                    Logger.log(
                                        "between:" + DateUtils.millisBetween(
                                            Date(), timerStart!!
                                        )
                                    )

                                    // Fires once elapsed milliseconds reach minutes times 60000;
                                    // for example, 5 minutes means 300000 ms. Because the check
                                    // runs once a minute, finishing can lag the set time by up to
                                    // a minute.
                                    if (DateUtils.millisBetween(
                                            Date(), timerStart!!
                                        ) >= timerMinutes * 60 * 1000
                                    ) {
                                        //时间到了，退出应用程序
                                        activity?.finish()
                                        Logger.log("timer finish")

                                        break
                                    }

                                    //每1分钟检测一次
                                    sleep((60 * 1000).toLong())
                                } catch (ex: Exception) {
                                }
                            }
                            Logger.log("timer exit")
                        }
                    }.start()
                } catch (ex: Exception) {
                    Toast.makeText(context, "输入有误.", Toast.LENGTH_SHORT).show()
                    return@createAlert false
                }
            } else if (which == 1) {
                //取消定时
                timerStart = null
                // Cancel clears both fields; a running thread sees null on its next wake-up and
                // exits.
                timerMinutes = 0
            }
            true
        }

        //已启动定时
        if (timerStart != null) {
            // Prefills the remaining minutes. With 30 set and 12 whole minutes elapsed, the box
            // shows 18; the box is left as it is once the result is zero or less.
            val time =
                timerMinutes - DateUtils.millisBetween(Date(), timerStart!!) / (60 * 1000)
            if (time > 0) {
                edtMinute.setText(time.toString() + "")
            }
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Item ids 101 and 102 map to modes 1 and 2 in onContextItemSelected.
        menu.add(0, 101, 0, "聚会敬拜")
        menu.add(0, 102, 0, "听歌(半成品)")
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Ids outside 101..102 return false, so other handlers can process the selection.
        if (101 <= item.itemId && item.itemId <= 102) {
            MainActivity.current.switchMode(item.itemId - 100)
            closeMenu()

            return true
        }

        return false
    }


    companion object {
        fun newInstance(): MenuFragment {
            return MenuFragment()
        }

        /**
         * Kept in the companion so the timer outlives a recreated fragment and the timer thread
         * can read it; null means no timer is running.
         */
        var timerStart: Date? = null
        var timerMinutes: Int = 0
    }
}
