/*
 * Shows a themed dialog with an optional title, a message and a row of index-numbered buttons. The
 * message is shown either as plain text or as parsed HTML. The two factories differ only in
 * useHtml and set every field before show, so initData reads final values. The message view
 * scrolls by itself, and its maximum height follows dialogHeight both at setup and after each
 * configuration change. A button click passes the button's index to onClick, and a true result, or
 * no onClick at all, closes the dialog.
 */
package ui.alert

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.base.BaseDialogFragment
import app.core.ThemeColors
import app.databinding.AlertMessageBinding
import app.util.DisplayUtils
import com.cz.hymn.R

open class AlertMessageFragment : BaseDialogFragment<AlertMessageBinding>(DialogStyle.Dialog) {

    private var title: String = ""
    private var message: String = ""
    /**
     * Set by the factories: false in createAlert and true in createHtmlAlert.
     */
    private var useHtml = false
    private var buttons: List<String> = listOf("关闭")
    private var onClick: ((id: Int) -> Boolean)? = null

    private fun onButtonClick(v: View) {
        onClick?.let {
            if (it(v.id)) dismiss()
        } ?: dismiss()
    }

    override fun initViews() {

    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_alert_message
    }

    /**
     * From API 24 (N) the flag-taking fromHtml is used in legacy mode, which separates block
     * elements with blank lines. Older releases have only the deprecated one-argument form.
     */
    private fun toSpanned(source: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source)
        }
    }

    override fun initData() {
        val height = dialogHeight
        mBinding.topLayout.setBackgroundColor(ThemeColors.primaryColor)
        // An empty title hides the title bar, as in the sibling alerts.
        if (title.isEmpty()) mBinding.topLayout.visibility = View.GONE
        mBinding.titleView.text = title
        // Plain mode shows the string as given, so any markup in a createAlert message appears
        // literally.
        mBinding.messageView.text = if (useHtml) toSpanned(message) else message
        // A TextView scrolls by itself only with a movement method. Together with maxHeight, this
        // keeps a long message inside the dialog instead of stretching it.
        mBinding.messageView.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.messageView.maxHeight = DisplayUtils.dpToPx(height)

        buttons.forEachIndexed { index: Int, text: String ->
            val button = Button(context).apply {
                id = index
                this.text = text
                setOnClickListener(::onButtonClick)
                setTextColor(Color.WHITE)
                setPadding(0, 0, 0, 0)
                ThemeColors.applyPrimary(this)
            }

            mBinding.buttonsLayout.addView(button, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            ))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val height = dialogHeight
        // Only the height cap is updated; the text and its HTML parsing are left as they were.
        mBinding.messageView.maxHeight = DisplayUtils.dpToPx(height)
    }

    companion object Factory {
        fun createAlert(
            activity: FragmentActivity,
            title: String,
            message: String,
            buttons: List<String> = listOf("关闭"),
            onClick: ((id: Int) -> Boolean)? = null
        ) = AlertMessageFragment().apply {
            this.title = title
            this.message = message
            this.useHtml = false
            this.buttons = buttons
            this.onClick = onClick

            // Both factories use this same tag.
            show(activity.supportFragmentManager, "MessageAlertFragment")
        }

        fun createHtmlAlert(
            activity: FragmentActivity,
            title: String,
            message: String,
            buttons: List<String> = listOf("关闭"),
            onClick: ((id: Int) -> Boolean)? = null
        ) = AlertMessageFragment().apply {
            this.title = title
            this.message = message
            this.useHtml = true
            this.buttons = buttons
            this.onClick = onClick

            show(activity.supportFragmentManager, "MessageAlertFragment")
        }
    }
}
