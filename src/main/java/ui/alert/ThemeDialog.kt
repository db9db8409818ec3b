/*
 * Dialog fragment showing a fixed list of colour swatches. The pending choice starts at
 * ThemeColors.primaryColor, and each tap changes it and the header colour. Only the OK button
 * stores it: it sets primaryColor, posts a ThemeColor SettingsChangedEvent, calls the caller's
 * callback and dismisses. Leaving the dialog any other way keeps the theme as it was.
 */
package ui.alert

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.base.BaseDialogFragment
import app.core.ThemeColors
import app.databinding.FragmentThemeBinding
import app.util.DisplayUtils
import com.cz.hymn.R
import events.SettingsChangedEvent
import events.SettingsChangedType
import org.greenrobot.eventbus.EventBus

/**
 * Theme colour picker: a tap on a swatch previews it in the title bar; 确定 stores it as the primary
 * colour, announces the change and hands the colour to the caller.
 */
class ThemeDialog : BaseDialogFragment<FragmentThemeBinding>(DialogStyle.Dialog) {

    /**
     * Holds the pending choice; nothing outside the dialog sees it until OK is pressed.
     */
    private var selected = ThemeColors.primaryColor
    /**
     * Set by show() before the fragment is shown; without it, OK only stores the colour and posts
     * the event.
     */
    private var onSelected: ((color: Int) -> Unit)? = null

    override fun getLayoutId3(): Int = R.layout.fragment_theme

    override fun initViews() {
    }

    override fun initData() {
        mBinding.top.setBackgroundColor(selected)
        mBinding.tvTitle.text = "主题颜色"
        for (color in COLORS) {
            val swatch = View(context).apply {
                setBackgroundColor(color)
                setOnClickListener {
                    selected = color
                    mBinding.top.setBackgroundColor(color)
                }
            }
            // Each swatch is added to colorLayout at full width and 36 dp tall.
            mBinding.colorLayout.addView(swatch, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(36)))
        }
        mBinding.btnOk.setOnClickListener {
            ThemeColors.primaryColor = selected
            EventBus.getDefault().post(SettingsChangedEvent(SettingsChangedType.ThemeColor))
            onSelected?.invoke(selected)
            dismiss()
        }
    }

    companion object {
        private val COLORS = intArrayOf(
            0xFF3F51B5.toInt(), 0xFF2196F3.toInt(), 0xFF009688.toInt(), 0xFF4CAF50.toInt(),
            0xFFFF9800.toInt(), 0xFFF44336.toInt(), 0xFFE91E63.toInt(), 0xFF9C27B0.toInt(),
            0xFF795548.toInt(), 0xFF607D8B.toInt()
        )

        /**
         * Returns the shown fragment; the "ThemeDialog" tag lets the fragment manager find it
         * later.
         */
        fun show(activity: FragmentActivity, onSelected: (color: Int) -> Unit): ThemeDialog =
            ThemeDialog().apply {
                this.onSelected = onSelected
                show(activity.supportFragmentManager, "ThemeDialog")
            }
    }
}
