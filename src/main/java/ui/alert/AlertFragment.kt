/*
 * Shows a themed dialog with an optional title, a caller-supplied content view and a row of
 * buttons, one per label. The companion factories set the private fields and then call show, so
 * initData reads values that are already in place. contentView is lateinit and must be assigned
 * before initData runs. Each button's id is its index in buttons, and onButtonClick passes that
 * index to onClick, whose result decides whether the dialog closes.
 */
package ui.alert

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.base.BaseDialogFragment
import app.core.ThemeColors
import app.databinding.FragmentAlertBinding
import app.util.ViewUtils
import com.cz.hymn.R

open class AlertFragment : BaseDialogFragment<FragmentAlertBinding>(DialogStyle.Dialog) {

    private var title: String = ""
    private var buttons: List<String> = listOf("关闭")
    private lateinit var contentView: View
    /**
     * Receives the clicked button's index and returns true to dismiss; when null, every button
     * click dismisses.
     */
    private var onClick: ((id: Int) -> Boolean)? = null

    private fun onButtonClick(v: View) {
        onClick?.let {
            if (it(v.id)) dismiss()
        } ?: dismiss()
    }

    override fun initViews() {

    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_alert
    }

    override fun initData() {
        mBinding.dialogLayout.setBackgroundColor(ThemeColors.primaryColor)

        // An empty title hides the whole themed bar, which also carries the primary background
        // colour, not just the text.
        if (title.isEmpty()) mBinding.dialogLayout.visibility = View.GONE
        mBinding.messageView.text = title

        mBinding.buttonLayout.addView(contentView)

        buttons.forEachIndexed { index: Int, text: String ->
            val button = Button(context).apply {
                // The id is the list position, so for buttons [a, b] a click on b passes 1 to
                // onClick.
                id = index
                this.text = text
                setOnClickListener(::onButtonClick)
                setTextColor(Color.WHITE)
                setPadding(0, 0, 0, 0)
                ThemeColors.applyPrimary(this)
            }

            // Each button gets weight 1, so the layout shares its space evenly among however many
            // labels were given.
            mBinding.contentLayout.addView(button, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            ))
        }
    }

    companion object Factory {
        fun createAlert(
            activity: FragmentActivity,
            title: String,
            contentView: View,
            buttons: List<String> = listOf("关闭"),
            onClick: ((id: Int) -> Boolean)? = null
        ) = AlertFragment().apply {
            this.title = title
            this.buttons = buttons
            this.contentView = contentView
            this.onClick = onClick

            show(activity.supportFragmentManager, "AlertFragment")
        }

        fun createInputAlert(
            activity: FragmentActivity,
            title: String,
            hint: String,
            defaultValue: String = "",
            onSubmit: (value: String) -> Boolean
        ): AlertFragment {
            val editText = EditText(activity).apply {
                setHint(hint)
                setText(defaultValue)
            }

            return AlertFragment().apply {
                this.title = title
                this.buttons = listOf("确定", "取消")
                this.contentView = editText
                // Every button first calls ViewUtils.toggleKeyboard. Button 0 passes the typed
                // text to onSubmit, whose result decides dismissal, for example to keep the dialog
                // open on invalid input. Any other index returns true and closes it.
                this.onClick = {
                    ViewUtils.toggleKeyboard()
                    when (it) {
                        0 -> onSubmit(editText.text.toString())
                        else -> true
                    }
                }
            }.also { alert ->
                alert.show(activity.supportFragmentManager, "AlertFragment")
            }
        }
    }
}
