/*
 * Runs the startup screen: it binds the layout to LoadViewModel, starts the online config and
 * download host refreshes, and records the display metrics. It then either shows the privacy
 * dialog or goes straight to the storage check. checkStorageRoot makes sure external storage is
 * mounted, picks and validates the root directory, and on Android 11 and later may warn when that
 * root is outside the app-specific directories. It then passes control to checkErrorImage, which
 * deals with any image recorded as problematic. Every path that continues ends in
 * openMainActivity, which waits for the view model's loading work before starting MainActivity and
 * finishing this screen.
 */
package com.cz.hymn.ui.load

import ui.alert.AlertMessageFragment
import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.cz.base.BaseVMActivity
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.ui.MainActivity
import app.core.AppSettings
import app.core.DownloadHostManager
import app.core.OnlineConfig
import app.databinding.LoadActivityBinding
import storage.StorageUtils
import org.jetbrains.anko.startActivity
import permission.PermissionUtils
import preference.PreferenceProperty
import app.storage.RootPathFragment
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.util.Logger
import app.util.Preferences
import app.util.ToastUtils
import java.io.File

class LoadActivity : BaseVMActivity<LoadViewModel>() {

    /**
     * Preference-backed flag that defaults to true; appDirRemind reads and writes through it, and
     * choosing "不再提醒" in the Android 11 directory warning sets it to false for good.
     */
    val appDirRemindPref = PreferenceProperty<Boolean>("AppDirRemind",true)
    var appDirRemind by appDirRemindPref

    override fun initView() {

        val binding = DataBindingUtil.setContentView<LoadActivityBinding>(this, getLayoutId())
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // These refreshes start on every launch, before the privacy dialog, and do not depend on
        // its outcome.
        OnlineConfig.fetchOnlineConfig()
        DownloadHostManager.refreshHosts()

        val metrics = DisplayMetrics()
        // The default display's metrics reach DisplayUtils before any dialog or MainActivity is
        // shown.
        windowManager.defaultDisplay.getMetrics(metrics)
        DisplayUtils.updateMetrics(metrics)

        val settings = App.settings
        if (!settings.isProtocolShown()){
            settings.showPrivacyDialog(this, {
                // Only choice 1 of the privacy dialog continues to the storage check; any other
                // choice leaves the flow stopped on this screen.
                if (it==1){
                    runCheckStorageRoot(this)
                }
                true
            })
        }else{
            checkStorageRoot()
        }
    }

    override fun initWindow() {
        // tablets may rotate freely, phones stay in portrait
        requestedOrientation = if (DeviceUtils.isTablet(this)) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.setFormat(PixelFormat.RGBA_8888)
    }

    fun checkErrorImage(){
        // An empty path means no image is recorded as problematic, so the else branch opens the
        // main screen directly.
        val checkedPath = Preferences.getString("hymn", "ErrorImagePath", "")
        // ImageViewModel counts decoding attempts under "ErrorCount".
        val errorCount = Preferences.getInt("hymn", "ErrorCount", 0)
        if(checkedPath.isNotEmpty()) {
            // When a problem image is recorded, the stored BookName is cleared and SongNo is reset
            // to -1 before the prompt appears.
            Preferences.putString("hymn", "BookName", "")
            Preferences.putInt("hymn", "SongNo", -1)
            // With errorCount 3 or more and scaling off, scaling is switched on and a toast is
            // shown; at errorCount 2 only the delete prompt appears.
            if (errorCount>=3){
                if(!AppSettings.useScale) {
                    AppSettings.useScale = true
                    val toast= Toast.makeText(this, "已自动为您设置了歌谱压缩处理来减少崩溃几率~", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
            AlertMessageFragment.Factory.createAlert(this,
                "提示","检测到“${checkedPath}”有问题，是否删除？\r\n造成这种现象的可能有以下两个原因：\r\n" +
                    "1.当前运行的应用多，占用了大量内存，您可以在关闭这些应用后再试。\r\n" +
                    "2.图片长宽比太大，手机内存不够，您可以尝试重新裁剪拼接图片。\r\n" +
                    "3.在设置中勾选“歌谱压缩”将大幅减少崩溃几率。", listOf("删除","关闭")){
                // Index 0 is "删除", which deletes the file; both buttons then continue to
                // openMainActivity.
                if (it==0)
                    File(checkedPath).delete()
                openMainActivity()
                true
            }
        }else {
            openMainActivity()
        }
    }

    fun checkStorageRoot(){

        // Without mounted external storage nothing can be stored, so the activity finishes.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED){
            ToastUtils.showLongToast("未检测到SD卡...")
            finish()
            return
        }

        //检测存储目录权限
        if (AppSettings.getRoot2().isEmpty()) {
            val p = Environment.getExternalStoragePublicDirectory("诗歌本").absolutePath
            if (!PermissionUtils.hasPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE") || !StorageUtils.canWrite(p)) {

                val d = this.getExternalFilesDir("诗歌本")
                if (d == null) {
                    ToastUtils.showLongToast("存储状态异常")
                    finish()
                } else {
                    AppSettings.setRoot2( d.absolutePath)
                }
            } else {
                AppSettings.setRoot2( p)
            }
        }

        val settings = App.settings
        // If the root cannot be ensured, the only way forward is the "更换" dialog that opens
        // RootPathFragment.
        if (settings.ensureDir(AppSettings.getRoot2())){
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
                try {
                    val items = this.getExternalFilesDirs("")
                    var result: Any? = null
                    if (items != null) {
                        var show = true
                        for (item in items) {
                            // The root counts as app-specific when its path starts with any of the
                            // app's external files directories, for example a root of "<files
                            // dir>/诗歌本" under the first entry.
                            if (AppSettings.getRoot2().startsWith(item.absolutePath)) {
                                show = false
                                break
                            }
                        }

                        // result holds the alert when one is shown; otherwise it holds
                        // checkErrorImage's Unit result, which is non-null.
                        result = if (show && appDirRemind) {
                            AlertMessageFragment.Factory.createAlert(this, "注意",
                                "安卓11开始推荐数据保存到App专属目录，否则可能会影响性能，如打开变慢。",
                                mutableListOf("不再提醒", "更改目录", "取消")) {
                                // Choice 0 turns the reminder off and continues, choice 1 opens
                                // the directory picker without continuing, and any other choice
                                // continues.
                                when(it){
                                    0->{
                                        appDirRemind = false
                                        checkErrorImage()
                                    }
                                    1->showChangeRootDialog(this)
                                    else-> runCheckErrorImage(this)
                                }
                                true
                            }
                        } else {
                            checkErrorImage()
                        }
                    }
                    // result stays null only when items is null or createAlert returned null, so
                    // the flow still reaches checkErrorImage.
                    if (result == null) {
                        checkErrorImage()
                    }
                } catch (ex: Exception) {
                    // Any exception while inspecting the directories still moves on to
                    // checkErrorImage before being logged.
                    checkErrorImage()
                    Logger.error("getExternalFilesDirs", ex)
                }
            } else {
                checkErrorImage()
            }
        }else{
            AlertDialog.Builder(this)
                .setMessage("当前设置的目录只能读取无法保存文件，需要更换目录。")
                .setPositiveButton("更换") { _, _ -> showChangeRootDialog(this)}
                .create().show()
        }
    }

    fun openMainActivity() {
        // isAppReady is set only once loading completes, and finish removes this screen from the
        // back stack.
        viewModel.waitForLoading {
            MainActivity.isAppReady = true
            startActivity<MainActivity>()
            finish()
        }
    }

    override fun initData() {
        super.initData()
    }

    var isStatusBarHidden: Boolean = false

    override fun getViewModelClass(): Class<LoadViewModel> = LoadViewModel::class.java
    override fun getLayoutId(): Int = R.layout.activity_load


    companion object{
        /**
         * These helpers take the activity explicitly; the dialog callbacks in this class use them
         * to re-enter the flow, and showChangeRootDialog shows RootPathFragment under the tag
         * "ChangeRoot".
         */
        fun runCheckErrorImage(act: LoadActivity){
            act.checkErrorImage()
        }

        fun runCheckStorageRoot(act: LoadActivity){
            act.checkStorageRoot()
        }

        fun showChangeRootDialog(act: LoadActivity){
            val fragment = RootPathFragment()
            fragment.show(act.supportFragmentManager, "ChangeRoot")
        }
    }
}
