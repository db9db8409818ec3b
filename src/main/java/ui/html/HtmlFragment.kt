/*
 * Fragment that shows either an HTML string or a web address in a WebView, with a title and a back
 * button. A load request that arrives before the fragment is added is stored in pendingLoad and
 * replayed once the view is created. initData2 sets up zoom, JavaScript and a WebViewClient that
 * handles every navigation and cancels loads that hit SSL errors. The right button hands the
 * page's original URL to an external app.
 */
package ui.html

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cz.hymn.R
import app.base.ViewModelFragment
import app.databinding.HtmlFragmentBinding
import com.cz.hymn.ui.html.HtmlViewModel
import app.util.Logger
import app.util.ToastUtils

class HtmlFragment : ViewModelFragment<HtmlViewModel, HtmlFragmentBinding>() {
    /**
     * Set only when load is called before the fragment is added, then read back in onViewCreated.
     */
    private var pendingLoad: PendingLoad? = null

    override val viewModelType: Class<HtmlViewModel>
        get() = HtmlViewModel::class.java

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_html
    }

    override fun initContent() {
        binding.viewModel = viewModel
    }

    /**
     * For example, load("Help", "<p>hi</p>", false) renders the string directly with the back
     * button hidden, while isUrl = true fetches it as an address.
     */
    fun load(name: String, data: String, isUrl: Boolean) {
        if (!isAdded) {
            pendingLoad = PendingLoad(name, data, isUrl)
            // save off the details of the page load for later when we eventually get bound
            // to the activity
            return
        }

        if (isUrl) {
            showUrl(name, data)
        } else {
            showHtml(name, data)
        }
    }

    fun showHtml(name: String, html: String) {
        setTitle(name)
        binding.backButton.visibility =
            View.GONE
        // Matches the UTF-8 encoding passed to loadDataWithBaseURL below, so non-ASCII text
        // decodes correctly.
        binding.webView.settings.defaultTextEncodingName = "UTF-8"
        // The HTML is loaded as plain content with a UTF-8 encoding, not as a data URL.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    fun showUrl(name: String, url: String) {
        setTitle(name)
        binding.backButton.visibility =
            View.VISIBLE
        // Each URL load skips the cache and fetches from the network.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.loadUrl(url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding exists by now, so the stored request can reach the WebView.
        if (pendingLoad != null) {
            load(pendingLoad!!.name, pendingLoad!!.data, pendingLoad!!.isUrl)
        }
    }

    override fun initData2() {
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.contains("http://") || url.contains("https://")) {
                    view.loadUrl(url)
                } else {
                    // If no app can open the scheme, the exception is dropped and nothing happens.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse(url))
                        context!!.startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                Logger.log(url)
                return true
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Any SSL error aborts the load instead of proceeding.
                handler.cancel()
            }
        }
    }

    /**
     * Uses originalUrl, the address before any redirects; if no app can open it, a long toast is
     * shown.
     */
    override fun onRightButtonClicked() {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(binding.webView.originalUrl)
            requireContext().startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showLongToast("该网址无法使用浏览器打开...")
        }
    }

    /**
     * Holds the arguments of a load call deferred until the fragment is added.
     */
    inner class PendingLoad(val name: String, val data: String, val isUrl: Boolean)

    companion object {
        /**
         * Takes no arguments; content is supplied later through load.
         */
        fun newInstance(): HtmlFragment {
            return HtmlFragment()
        }
    }
}
