/*
 * Builds a small HTML page from the app name string, the version name and code read through
 * DeviceInfo, and App.getAppUrl(). It loads the page into the binding's web view under the 关于
 * title, with the close button hidden.
 */
package app.about

import android.view.View
import app.base.BindingFragment
import app.databinding.HtmlFragmentBinding
import app.util.DeviceInfo
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Song

/**
 * 关于: the app's name, version and download address, shown on the page layout (fragment_html).
 * onSongSelected is set by MainActivity.showAbout like its other panels; this page selects no song.
 */
class AboutFragment : BindingFragment<HtmlFragmentBinding>() {
    var onSongSelected: ((Song) -> Unit)? = null

    override fun getLayoutId4(): Int = R.layout.fragment_html

    override fun initContent() {}

    override fun initData2() {
        setTitle("关于")
        binding.closeButton.visibility = View.GONE
        val context = requireContext()
        val html = "<h3>" + getString(R.string.app_name) + "</h3>" +
            "<p>版本号：" + DeviceInfo.getVersionName(context) + " (" + DeviceInfo.getVersionCode(context) + ")</p>" +
            "<p>" + App.getAppUrl() + "</p>"
        // With a null base URL the page loads as about:blank, and the UTF-8 encoding argument
        // keeps the Chinese labels readable.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}
