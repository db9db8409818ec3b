/*
 * Runs a local file HTTP server from a fragment. The start button toggles the server on and off
 * and shows the device IP while it runs. The checkbox and radio group push the upload and
 * skip-existing flags into the same server object. Transfer events delivered through EventBus on
 * the main thread are added at the top of a capped log text. The fragment owns the server and
 * stops it in onDestroy if it is still running.
 */
package transfer

import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import app.base.ViewModelFragment
import app.core.FileHttpServer
import app.databinding.FragmentTransferServerBinding
import app.util.DateUtils
import app.util.HotspotSettings
import app.util.Logger
import app.util.NetworkUtils
import app.util.ToastUtils
import com.cz.hymn.R
import com.cz.hymn.ui.transfer.TransferServerViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.TransferEvent

class TransferServerFragment : ViewModelFragment<TransferServerViewModel, FragmentTransferServerBinding>() {

    /**
     * toggleServer starts and stops this single instance, and the settings controls write their
     * flags straight onto it.
     */
    private val httpServer = FileHttpServer()

    companion object {
        fun newInstance(): TransferServerFragment {
            return TransferServerFragment()
        }
    }

    override val viewModelType: Class<TransferServerViewModel>
        get() = TransferServerViewModel::class.java

    override val layoutResId: Int
        get() = R.layout.fragment_transfer_server

    override fun initContent() {
        mBinding.viewModel = viewModel
    }

    override fun initData() {
        addDecoratedViews(
            mBinding.openHotSpotSettingButton,
            mBinding.startServerButton
        )
        mBinding.openHotSpotSettingButton.setOnClickListener { openHotSpotSettings(it) }
        mBinding.startServerButton.setOnClickListener { toggleServer(it) }
        mBinding.acceptPostCheckBox.setOnClickListener { onOverwriteToggled(it) }
        mBinding.serverOperateGroup.setOnCheckedChangeListener { group, checkedId-> onIgnoreModeChanged(group,checkedId) }
    }

    override fun observeViewModel() {
        super.observeViewModel()

    }

    override fun onDestroy() {
        // The stop call only happens when the server is running, so a fragment whose server was
        // never started or was already stopped skips it.
        if (httpServer.isAlive()) {
            httpServer.stop()
        }
        super.onDestroy()
    }

    private fun openHotSpotSettings(v: View) {
        try {
            HotspotSettings.openSettings(requireContext())
        } catch (e: Exception) {
            ToastUtils.showLongToast("无法打开热点设置界面，请手动操作。")
        }
    }

    private fun toggleServer(v: View) {
        // The running state chooses the direction. If start throws, the button text and the IP
        // field keep their stopped values, and the failure is shown in a toast and logged.
        if (httpServer.isAlive()) {
            httpServer.stop()
            mBinding.startServerButton.text = "开始服务"
            mBinding.ipText.text = ""
        } else {
            try {
                httpServer.start()
                mBinding.startServerButton.text = "停止服务"
                mBinding.ipText.text = "IP：" + NetworkUtils.getIpAddress()
            } catch (e: Exception) {
                ToastUtils.showLongToast("启动服务失败")
                Logger.error("start httpserver", e)
            }
        }
    }

    private fun onOverwriteToggled(v: View) {
        // The checkbox is read after the click has toggled it, so the server flag follows the
        // box's current checked state.
        val isChecked = mBinding.acceptPostCheckBox.isChecked
        httpServer.acceptPost = isChecked
    }

    private fun onIgnoreModeChanged(group: RadioGroup, checkId: Int) {
        // Any checked id other than rbServerIgnore turns ignoreExist off. This includes -1, which
        // the group reports when it is cleared.
        val isIgnore = checkId == R.id.rbServerIgnore
        httpServer.ignoreExist = isIgnore
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransferEvent(transferEvent: TransferEvent) {
        val message = transferEvent.msg
        val path = transferEvent.path
        var content = ""
        // Any message other than these three leaves content empty, so the existing log is
        // rewritten without a new line.
        when (message) {
            "Ignored" -> {
                content = "${DateUtils.nowFormattedWith("MM-dd HH:mm:ss")} $path 已存在，忽略\n"
            }

            "Received" -> {
                content = "${DateUtils.nowFormattedWith("MM-dd HH:mm:ss")} 接收到文件 $path\n"
            }

            "Send" -> {
                content = "${DateUtils.nowFormattedWith("MM-dd HH:mm:ss")} $path 文件被下载\n"
            }
        }
        // The log is rebuilt newest first: the new line, then the non-blank lines among the first
        // 200 old entries. For example, 250 old lines give 201 lines in total, and the empty entry
        // left by the trailing newline is skipped.
        val messages = mBinding.messageText.text.toString().split("\n")
        val sb = StringBuilder(content)
        for (i in messages.indices) {
            if (i >= 200) {
                break
            }
            if (TextUtils.isEmpty(messages[i])) {
                continue
            }
            sb.append(messages[i]).append("\n")
        }
        mBinding.messageText.text = sb.toString()
    }

}
