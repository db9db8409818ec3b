/*
 * Holds the loading screen's bound data and runs the startup work. init launches a coroutine that
 * fills the LiveData fields with the theme color, version name, home page and a random HTML tip
 * read from load.txt. waitForLoading is the activity's single entry point: it runs autoLogin,
 * loads all books and prepares storage, in that order. It pads the total to at least 200 ms, polls
 * until the protocol has been shown, and then invokes the callback.
 */
package com.cz.hymn.ui.load

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.ui.login.LoginViewModel
import app.core.AppSettings
import app.core.ErrorLogger
import app.core.ThemeColors
import kotlinx.coroutines.delay
import app.sync.BookRepository
import app.util.DeviceInfo
import app.util.FileUtils
import app.util.Logger
import app.util.NetworkUtils
import java.io.File
import java.util.Date
import kotlin.math.roundToInt

class LoadViewModel: BaseViewModel() {
    /**
     * These fields are read by the layout through binding.setViewModel in LoadActivity.
     */
    @JvmField val background = MutableLiveData<ColorDrawable>()
    @JvmField val infoText = MutableLiveData<String>()
    @JvmField val rootPath = MutableLiveData<String>()
    @JvmField val tipText = MutableLiveData<Spanned>()

    init {

        this.launch{
            val lines = FileUtils.readAssetLines(App.settings.getContext(), "load.txt")
            background.setValue(ColorDrawable(ThemeColors.getPrimaryColor()))
            infoText.setValue(DeviceInfo.getVersionName(App.settings.getContext()))
            rootPath.setValue(App.settings.getHomePage())
            if(lines.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The index is random() times (size-1), rounded. With 5 lines, 3.96 rounds to
                    // 4, so the first and last lines get half the chance of the middle ones; with
                    // one line the index is always 0.
                    tipText.setValue(Html.fromHtml(lines[(Math.random() * (lines.size - 1)).roundToInt()], Html.FROM_HTML_MODE_LEGACY))
                } else {
                    tipText.setValue(Html.fromHtml(lines[(Math.random() * (lines.size - 1)).roundToInt()]))
                }
            }
        }
    }

    fun prepareStorage(){
        try {
            // If the stored root no longer exists, it is replaced with the app-specific directory;
            // when that is null, the root is left unchanged.
            if (!File(AppSettings.getRoot2()).exists()) {

                val d = context.getExternalFilesDir("诗歌本")
                if (d != null) {
                    AppSettings.setRoot2( d.absolutePath)
                    Logger.info("root:" + AppSettings.getRoot2())
                }
            }
        }catch (e: Exception){
            Logger.error("create root", e)
        }

        try {
            // keeps media scanners from indexing the storage directory
            val nomediaFile = "${App.settings.getStorageDirectory()}${File.separator}.nomedia"
            Logger.info(nomediaFile)
            val file = File(nomediaFile)
            if (!file.exists()) {
                file.createNewFile()
                Logger.info("create nomedia file:$nomediaFile")
            }
        }catch (ex:Exception){
            // Any failure here, such as a missing storage directory, is only logged and does not
            // stop loading.
            ErrorLogger.logException(ex, "create nomedia file failed:", Logger)
        }
        // Custom books are refreshed only after the root and .nomedia steps have run.
        BookRepository().refreshCustomBooks()
    }

    fun waitForLoading(callback : () -> Unit){
        val d = Date()
        Logger.info("开始等待")
        launchOnMain {
            // 确保最小延迟
            val start = Date().time
            // Login runs before the books load, and storage preparation runs last.
            autoLogin()
            BookRepository().loadAllBooks()
            prepareStorage()
            val end = Date().time
            val loadingTime = end - start
            Logger.info("loadingTime:$loadingTime")
            // For example, a load time of 50 ms leads to a further delay of 150 ms.
            if (loadingTime < 200L) {
                try {
                    delay(200 - loadingTime)
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                }
            }

            // wait until the protocol dialog has been handled
            while (!App.settings.isProtocolShown()) {
                try {
                    delay(10)
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                }
            }

            val waitEnd = Date().time
            // diff is measured from the call to waitForLoading, so it includes both the padding
            // delay and the protocol wait.
            val diff = waitEnd - d.time
            Logger.info("等待时间:$diff")
            callback()
        }
    }

    fun autoLogin(){
        // When offline, no login is attempted and loading continues.
        if (!NetworkUtils.isConnected()){
            return
        }
        val sys = App.settings
        val loginViewModel = LoginViewModel()
        val gtToken = sys.getQqToken()
        val openId = sys.getOpenId()
        // QQ credentials take precedence; account and password are tried only when either QQ value
        // is empty.
        if (openId.isNotEmpty() && gtToken.isNotEmpty()) {
            loginViewModel.loginByQq(gtToken, openId,"",null)
        }else{
            val account = sys.getAccount()
            val password = sys.getPassword()
            if (account.isNotEmpty() && password.isNotEmpty()) {
                loginViewModel.login(account, "",password,null)
            }
        }
    }
}
