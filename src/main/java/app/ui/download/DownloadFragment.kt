package app.ui.download

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.adapter.BindingListAdapter
import app.base.ViewModelFragment
import app.util.JsonCodec
import app.util.ToastUtils
import com.cz.hymn.DownloadService
import com.cz.hymn.R
import com.cz.hymn.model.entity.DownloadBook
import com.cz.hymn.ui.download.DownloadViewModel
import app.databinding.FragmentDownloadBinding
import events.DownloadEvent
import events.DownloadEventType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 批量下载：列出可下载的歌本及大小，勾选歌谱、伴奏、歌曲后交给 DownloadService，显示它发来的进度。
 */
class DownloadFragment : ViewModelFragment<DownloadViewModel, FragmentDownloadBinding>() {
    override val layoutResId: Int get() = R.layout.fragment_download
    override val viewModelType: Class<DownloadViewModel> get() = DownloadViewModel::class.java

    /** 筛选前后见过的全部歌本，勾选不因筛选而丢失 */
    private val books = LinkedHashSet<DownloadBook>()

    override fun initViewModel() {
        setTitle("下载")
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = BindingListAdapter(ArrayList<DownloadBook>(), R.layout.list_item_download, 1)
        binding.listBooks.adapter = adapter
        viewModel.booksLiveData.observe(viewLifecycleOwner) {
            books.addAll(it)
            adapter.setItems(it)
        }
        binding.etSearch.doAfterTextChanged { viewModel.filterBooks(it.toString().trim()) }
        // btnAll 是布局里的“下载”按钮
        binding.btnAll.setOnClickListener { startDownload() }
        showProgress(DownloadService.isRunning)
    }

    private fun startDownload() {
        val checked = books.filter { it.pChecked || it.gChecked || it.bChecked }
        if (checked.isEmpty()) {
            ToastUtils.showShortToast("请选择要下载的内容")
            return
        }
        val intent = Intent(requireContext(), DownloadService::class.java)
        intent.putExtra("list", JsonCodec.toJson(checked.toTypedArray()))
        ContextCompat.startForegroundService(requireContext(), intent)
        showProgress(true)
    }

    private fun showProgress(show: Boolean) {
        binding.layoutBottom.visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.visibility = binding.layoutBottom.visibility
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(event: DownloadEvent) {
        when (event.type) {
            DownloadEventType.DownloadProgress -> {
                showProgress(true)
                // tvTitle/tvCount 是布局里的 tvMessage/tvSpeed
                binding.tvTitle.text = event.message
                binding.tvCount.text = String.format("%d/%d %s", event.index, event.total, event.speed)
                binding.progressBar.max = event.total
                binding.progressBar.progress = event.index
            }
            DownloadEventType.StateChanged -> {
                showProgress(false)
                binding.tvTitle.text = "下载已结束"
                binding.tvCount.text = ""
            }
        }
    }
}
