/*
 * Drives the receiving and sending sides of a file transfer with another device, reached over HTTP
 * at the host typed into the address field. In receive mode, connecting loads the peer's file tree
 * into viewModel.remoteFiles, which backs the list adapter. Directory clicks and breadcrumb
 * buttons then replace that list's contents, and the checked files are downloaded one at a time
 * into App.baseUrl. In send mode, the checked files are uploaded one at a time on background
 * threads, and each result is posted back to the main looper before the next upload starts.
 * resultLog is shared across one send run and collects the failures shown at the end.
 */
package transfer

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import app.adapter.BindingListAdapter
import app.base.ViewModelFragment
import app.core.Downloader
import app.core.ThemeColors
import app.databinding.TransferClientFragmentBinding
import app.util.DisplayUtils
import app.util.FileUtils
import app.util.Logger
import app.util.ToastUtils
import app.util.ViewUtils
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.FileInfo
import com.cz.hymn.ui.transfer.TransferClientViewModel
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.net.NoRouteToHostException
import java.net.SocketException
import ui.alert.AlertMessageFragment

class TransferClientFragment : ViewModelFragment<TransferClientViewModel, TransferClientFragmentBinding>(){
    override val layoutResId: Int get() = R.layout.fragment_transfer_client
    override val viewModelType: Class<TransferClientViewModel> get() = TransferClientViewModel::class.java

    override fun getStyle() {
        super.getStyle()
        binding.progressLayout.setBackgroundColor(ThemeColors.primaryColor)
    }

    /**
     * Once the peer's tree arrives with at least one entry, the connect button gives way to the
     * download button; an empty result leaves the buttons as they are.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.remoteFilesData.observe(viewLifecycleOwner) {
            (binding.deviceList.adapter as BaseAdapter).notifyDataSetChanged()
            if(it.isNotEmpty()){
                binding.btnConnect.visibility=View.GONE
                binding.btnScan.visibility=View.VISIBLE
            }
        }
        // Each change of the current remote path rebuilds the breadcrumb buttons in contentLayout.
        viewModel.currentPathData.observe(viewLifecycleOwner) { updatePathButtons(it) }
    }

    override fun initContent() {
        binding.viewModel=viewModel
    }

    override fun initData2() {
        addDecoratedViews(binding.btnConnect, binding.btnScan, binding.btnDisconnect)

        // 切换接收/发送
        binding.radioGroupMode.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbDownload) {
                // Receive mode goes back to its pre-connect state: only the connect button shows,
                // and the remote list and breadcrumbs are emptied, so the user must connect again.
                binding.btnConnect.visibility = View.VISIBLE
                binding.btnScan.visibility = View.GONE
                binding.btnDisconnect.visibility = View.GONE
                binding.bottomLayout.visibility = View.VISIBLE
                viewModel.remoteFiles.clear()
                (binding.deviceList.adapter as BaseAdapter).notifyDataSetChanged()
                binding.contentLayout.removeAllViews()
            } else {
                binding.btnConnect.visibility = View.GONE
                binding.btnScan.visibility = View.GONE
                binding.btnDisconnect.visibility = View.VISIBLE
                binding.bottomLayout.visibility = View.GONE
                // Send mode hides the address row's receive controls and asks the view model to
                // reload both lists.
                viewModel.refreshLocalFiles()
                viewModel.refreshRemoteFiles()
            }
            ViewUtils.instance.toggleKeyboard()
        }

        // 连接
        binding.btnConnect.setOnClickListener {
            if(TextUtils.isEmpty(binding.addressInput.text.toString())){
                ToastUtils.instance.showShortToast("请输入对方IP")
                return@setOnClickListener
            }
            // serverUrl is read from the address field at click time, so editing the field between
            // clicks points later requests at another host.
            viewModel.fetchRemoteTree(serverUrl)
            ViewUtils.instance.toggleKeyboard()
        }

        // 开始下载
        binding.btnScan.setOnClickListener {
            if(TextUtils.isEmpty(binding.addressInput.text.toString())){
                ToastUtils.instance.showShortToast("请输入对方IP")
                return@setOnClickListener
            }
            // The rbIgnore choice is passed through as getCheckedFiles' flag. The result is copied
            // into a mutable list because downloadNext consumes it from the front.
            val mlist = viewModel.getCheckedFiles(binding.radioGroupType.checkedRadioButtonId == R.id.rbIgnore).toMutableList()
            downloadNext(mlist, mlist.size)
        }

        // 发送
        binding.btnDisconnect.setOnClickListener {
            if(TextUtils.isEmpty(binding.addressInput.text.toString())){
                ToastUtils.instance.showShortToast("请输入对方IP")
                return@setOnClickListener
            }
            ViewUtils.instance.toggleKeyboard()
            // Uploads always call getCheckedFiles with false, whatever the rbIgnore choice is.
            val mlist = viewModel.getCheckedFiles(false).toMutableList()
            sendNext(mlist, mlist.size)
        }

        val adapter= BindingListAdapter<FileInfo>(viewModel.remoteFiles, R.layout.list_item_transfer, 1)
        binding.deviceList.adapter = adapter
        adapter.onClick = { _, item -> try {
            // Every item click, whether on a file or a directory, clears all checked flags first.
            viewModel.remoteFiles.forEach { it.checked=false }
            // Only entries whose type is exactly "dir" are opened; clicks on any other entry only
            // clear the checks.
            if (item.type == "dir") {
                // 点击了目录，显示目录下的内容
                viewModel.remoteFiles.clear()
                viewModel.remoteFiles.addAll(viewModel.listRemoteFiles(item.path))
                (binding.deviceList.adapter as BaseAdapter).notifyDataSetChanged()
            }
        } catch (ee: Exception) {
            Logger.instance.error("TransferView itemclick", ee)
        } }
    }

    /**
     * Each call handles one file and re-enters itself from the Downloader callbacks, so downloads
     * run strictly one after another. A failed download is logged and the run goes on. The title
     * shows done/total: with counts 5 and 3 files left it reads "2/5". An empty list on the first
     * call shows "0/0" and finishes at once.
     */
    private fun downloadNext(mlist: MutableList<FileInfo>, counts: Int) {
        binding.btnScan.isEnabled = false
        binding.progressLayout.visibility = View.VISIBLE
        binding.titleText.text = "%d/%d".format(counts - mlist.size, counts)
        if (mlist.size == 0) {
            ToastUtils.instance.showLongToast("下载完成")
            binding.btnScan.isEnabled = true
            binding.progressLayout.visibility= View.GONE
            return
        }
        // Removing the head before recursing is what moves the run forward; each file is attempted
        // once.
        val f = mlist.removeAt(0)
        binding.statusText.text = "正在下载 " + f.name
        val localPath = App.baseUrl + f.path
        val fileName = FileUtils.getFileName(localPath)
        // Files whose path resolves outside App.baseUrl are skipped without a download and count
        // as done.
        if (!isInsideBase(localPath)) {
            Logger.instance.info("%s skipped".format(f.path))
            downloadNext(mlist, counts)
            return
        }
        // Called before downloading, presumably so that the file's parent directory is in place
        // when the Downloader writes localPath.
        FileUtils.getDirectoryOf(localPath)
        val url = serverUrl + f.path
        val dl = Downloader()
        dl.errorListener = { ex ->
            Logger.instance.info("%s failed".format(fileName))
            downloadNext(mlist, counts)
        }
        dl.progressListener = { progress -> binding.statusText.text = "正在下载 " + f.name + ' ' + progress + "%" }
        dl.completeListener = {
            Logger.instance.info("%s finished".format(fileName))
            downloadNext(mlist, counts)
        }
        dl.download(url, localPath)
    }

    /**
     * Both paths are made canonical, so "." and ".." segments and links are resolved before
     * comparing. The base itself, or anything under base plus a separator, passes. The trimEnd
     * keeps a sibling out: with base /x/hymn, the target /x/hymnal/a fails, because it does not
     * start with "/x/hymn/".
     */
    private fun isInsideBase(path: String): Boolean {
        val basePath = File(App.baseUrl).canonicalPath
        val targetPath = File(path).canonicalPath
        return targetPath == basePath ||
            targetPath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
    }

    private val serverUrl: String
        get() {
            val ipInput = binding.addressInput
            val port = 1218
            return java.lang.String.format("http://%s:%d", ipInput.text.toString(), port)
        }

    /**
     * Non-null only from the first sendNext of a run onward; each line holds one failed file's
     * name and its message.
     */
    private var resultLog:java.lang.StringBuilder?=null
    private fun sendNext(mlist: MutableList<FileInfo>, counts: Int) {
        // The list is still full only on the first call of a run, so the log is reset exactly once
        // per run. With counts 0 this also creates the log, and the run ends with the success
        // toast.
        if(mlist.size==counts){
            resultLog= java.lang.StringBuilder()
        }
        binding.btnDisconnect.isEnabled=false
        binding.progressLayout.visibility=View.VISIBLE
        binding.titleText.text = "%d/%d".format(counts - mlist.size, counts)
        if (mlist.size == 0) {
            // Any logged failure turns the finish into an alert listing the failures instead of
            // the toast.
            if(resultLog!!.isNotEmpty()){
                AlertMessageFragment.createAlert(requireActivity(),"注意",resultLog.toString())
            }else {
                ToastUtils.instance.showLongToast("发送完成")
            }
            binding.btnDisconnect.isEnabled = true
            binding.progressLayout.visibility=View.GONE
            return
        }
        val f = mlist.removeAt(0)
        binding.statusText.text = "正在发送 " + f.name
        val localPath = App.baseUrl + f.path
        // Drops the first character of the path, normally the leading "/", before URL-encoding it
        // onto serverUrl.
        var fn=f.path.substring(1)
        val url=java.lang.String.format("%s/%s",serverUrl,viewModel.urlEncode(fn))
        // The upload runs off the main thread. The Handler is bound to the main looper, so the
        // next sendNext and all view changes happen back on the UI thread.
        Thread(object : Runnable {
            var handler: Handler =
                object : Handler(Looper.getMainLooper()) {
                    override fun handleMessage(msg: Message) {
                        // 0 continues with the next file. 1 and 2 stop the whole run: the
                        // remaining files are dropped and the send button is enabled again.
                        when(msg.what){
                            0->sendNext(mlist,counts)
                            1->{
                                AlertMessageFragment.createAlert(requireActivity(),"注意","请确认对方已开启服务")
                                binding.btnDisconnect.isEnabled = true
                                binding.progressLayout.visibility=View.GONE
                            }
                            2->{
                                AlertMessageFragment.createAlert(requireActivity(),"注意","请确认对方已勾选“接收数据”")
                                binding.btnDisconnect.isEnabled = true
                                binding.progressLayout.visibility=View.GONE
                            }
                        }
                    }
                }

            override fun run() {
                try {
                    val str:String = viewModel.uploadFile(url,f.path,localPath)
                    try {
                        val json= JSONObject(str)
                        val msgStr=json.getString("msg")
                        // A reply whose msg lacks "ok" is logged by file name. A reply that fails
                        // to parse, or has no msg, logs nothing and counts as sent.
                        if(!msgStr.contains("ok")){
                            val fn=localPath.substring(localPath.lastIndexOf(File.separator)+1)
                            if(resultLog!!.isNotEmpty())resultLog!!.append("\n")
                            resultLog!!.append(fn+" "+msgStr)
                        }
                    }catch (e:Exception){

                    }
                    handler.sendEmptyMessage(0)
                }catch (e1: NoRouteToHostException) {
                    // No route to the peer is reported as code 1; socket errors and
                    // FileNotFoundException are both reported as code 2.
                    handler.sendEmptyMessage(1)
                }catch (e: SocketException) {
                    handler.sendEmptyMessage(2)
                } catch (e: FileNotFoundException) {
                    handler.sendEmptyMessage(2)
                } catch (ex:Exception){
                    // Other errors are logged with the exception text, and the run still moves on
                    // to the next file.
                    Logger.instance.error("uploadFile", ex)
                    val fn=localPath.substring(localPath.lastIndexOf(File.separator)+1)
                    if(resultLog!!.isNotEmpty())resultLog!!.append("\n")
                    resultLog!!.append(fn+" "+ex.toString())
                    handler.sendEmptyMessage(0)
                }
            }
        }).start()
    }

    /**
     * For "/a/b", the empty segments are dropped and a root entry "" is put in front, giving "",
     * "a", "b". The tags build up as "/", "/a", "/a/b", so each button lists its own prefix of the
     * path.
     */
    private fun updatePathButtons(path: String) {
        val ss = path.split("/").toTypedArray()
        binding.contentLayout.removeAllViews()
        val pathList= arrayListOf<String>()
        for(s in ss){
            if(!TextUtils.isEmpty(s))pathList.add(s)
        }
        var p=""
        pathList.add(0,"")
        for(s in pathList){
            val btn = Button(context)
            btn.text = viewModel.normalizeName(s)
            // A slash is added only when p does not already end with one. This avoids "//" after
            // the root tag "/" while still separating deeper segments.
            val nextPart = (if (!p.endsWith("/")) "/" else "") + s
            p += nextPart
            btn.tag=p
            btn.isAllCaps=false
            btn.setOnClickListener {
                // Tapping a breadcrumb replaces remoteFiles in place, so the adapter built over
                // that same list sees the change.
                val filelist= viewModel.listRemoteFiles(it.tag.toString())
                viewModel.remoteFiles.clear()
                for(s in filelist){
                    viewModel.remoteFiles.add(s)
                }
                (binding.deviceList.adapter as BaseAdapter).notifyDataSetChanged()
            }
            btn.setTextColor(Color.WHITE)
            ThemeColors.instance.applyPrimary(btn)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPx(40f)
            )
            params.setMargins(3, 3, 3, 3)
            binding.contentLayout.addView(btn, params)
        }
    }
    /**
     * Creates the fragment with no arguments.
     */
    companion object{
        fun newInstance()= TransferClientFragment()
    }
}
