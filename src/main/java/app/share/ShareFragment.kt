/*
 * Shows a share page with the app's URL, a configurable share text and a QR image. It offers two
 * actions: sending the installed APK through the system share sheet, or sharing a recommendation
 * built from the content view via ShareHelper2. initContent fills the texts, and initData2 wires
 * the buttons and loads the image.
 */
package app.share

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import app.base.BindingFragment
import app.core.OnlineConfig
import app.util.ShareHelper2
import com.bumptech.glide.Glide
import com.cz.hymn.App
import com.cz.hymn.R
import app.databinding.FragmentShareBinding
import java.io.File

class ShareFragment : BindingFragment<FragmentShareBinding>() {

    companion object {
        fun newInstance() = ShareFragment()
    }
    private fun onShareClick(v: View) {
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        val file = File(packageInfo.applicationInfo.sourceDir)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "application/vnd.android.package-archive"
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(),requireContext().packageName+".fileProvider", file))
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        startActivity(intent)
    }

    private fun onRecommendClick(v: View) {
        ShareHelper2.shareAppRecommendation(mBinding.content, "推荐安装")
    }

    override fun initContent() {
        mBinding.tvUrl.text = App.getAppUrl()
        // An empty online value falls back to the built-in text.
        var shareText = OnlineConfig.getConfigValue("ShareText")
        if (shareText.isEmpty())
            shareText =
                "这里有来自全国各地的上百本赞美诗本，使用简单方便，是敬拜赞美的绝佳工具。"
        mBinding.tvInfo.text = shareText
    }

    override fun initData2() {
        addDecoratedViews(mBinding.btnShare, mBinding.btnSend)
        mBinding.btnSend.setOnClickListener { onShareClick(it) }

        mBinding.btnShare.setOnClickListener { onRecommendClick(it) }

        // The placeholder stays until the QR image from online config loads.
        Glide.with(mBinding.imageView)
            .load(OnlineConfig.getConfigValue("QRCodeUrl"))
            .placeholder(R.drawable.share_app)
            .into(mBinding.imageView)
    }

    override val layoutResId: Int
        get() = R.layout.fragment_share

}
