/*
 * Shows a themed dialog with an optional title, a list backed by a BaseAdapter, and a row of
 * index-numbered buttons. After the adapter is attached, measureListHeight totals the natural
 * height of every row. If that exceeds dialogHeight, the list gets a fixed height so it scrolls
 * instead of growing, and onConfigurationChanged repeats this check. The factories assign the
 * private fields before show, because initData reads them. Button clicks pass the button's index
 * to onClick, whose true result, or its absence, closes the dialog.
 */
package ui.alert

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import app.adapter.BindingListAdapter
import app.base.BaseDialogFragment
import app.core.ThemeColors
import app.databinding.AlertListBinding
import app.databinding.ListItemAlert2Binding
import app.databinding.ListItemAlertBinding
import app.util.DisplayUtils
import com.cz.hymn.R

open class AlertListFragment : BaseDialogFragment<AlertListBinding>(DialogStyle.Dialog) {

    private var title: String = ""
    private var buttons: List<String> = listOf("关闭")
    private var onClick: ((id: Int) -> Boolean)? = null

    /**
     * Lateinit, so it must be set before initData; both factories do this before calling show.
     */
    private lateinit var adapter: BaseAdapter

    private fun onButtonClick(v: View) {
        onClick?.let {
            if (it(v.id)) dismiss()
        } ?: dismiss()
    }

    @Suppress("DEPRECATION")
    private fun measureListHeight(listView: ListView): Int {
        // Inflates each row through the adapter with no view to reuse, adds up their measured
        // heights plus one divider between each pair of rows, then converts the sum with
        // DisplayUtils.pxToDp. For example, three rows of 100 px with a 2 px divider give 300 + 2
        // × 2 = 304 px before conversion. With no adapter the result is 0.
        return listView.adapter?.let {
            ((0 until it.count).fold(0) { acc, i ->
                val view = it.getView(i, null, listView)
                // A measure spec of 0 means UNSPECIFIED, so each row reports the height it wants,
                // with no limit.
                view.measure(0, 0)
                acc + view.measuredHeight
            } + listView.dividerHeight * (it.count - 1)).let(DisplayUtils::pxToDp)
        } ?: 0
    }

    override fun initViews() {

    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_alert_list
    }

    override fun initData() {
        // Read once so that the comparison and the applied cap use the same value.
        val height = dialogHeight
        mBinding.emptyView.setBackgroundColor(ThemeColors.primaryColor)
        if (title.isEmpty()) mBinding.emptyView.visibility = View.GONE
        mBinding.title.text = title
        mBinding.listView.adapter = adapter
        // Only a list taller than dialogHeight is capped; a shorter one keeps its layout height.
        // The cap goes through dpToPx, matching the converted total it is compared with.
        if (measureListHeight(mBinding.listView) > height) {
            mBinding.listView.layoutParams = mBinding.listView.layoutParams.apply {
                this.height = DisplayUtils.dpToPx(height)
            }
        }

        buttons.forEachIndexed { index: Int, text: String ->
            val button = Button(context).apply {
                id = index
                this.text = text
                setOnClickListener(::onButtonClick)
                setTextColor(Color.WHITE)
                setPadding(0, 0, 0, 0)
                ThemeColors.applyPrimary(this)
            }

            mBinding.rootLayout.addView(button, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            ))
        }
    }

    /**
     * dialogHeight is read again because the new configuration can change it. This path only ever
     * sets a cap; it never removes one set earlier.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val height = dialogHeight
        if (measureListHeight(mBinding.listView) > height) {
            mBinding.listView.layoutParams = mBinding.listView.layoutParams.apply {
                this.height = DisplayUtils.dpToPx(height)
            }
        }
    }

    companion object Factory {
        fun createAdapterAlert(
            activity: FragmentActivity,
            title: String,
            adapter: BaseAdapter,
            buttons: List<String> = listOf("关闭"),
            onClick: ((id: Int) -> Boolean)? = null
        ) = AlertListFragment().apply {
            this.title = title
            this.adapter = adapter
            this.buttons = buttons
            this.onClick = onClick

            show(activity.supportFragmentManager, "AlertListFragment")
        }

        fun createListAlert(
            activity: FragmentActivity,
            title: String,
            data: List<String>,
            center: Boolean = true,
            onItemClick: ((index: Int, item: String) -> Unit)? = null
        ): AlertListFragment {
            // Rows are backed by a copy of data, so later edits to the caller's list do not reach
            // the adapter. With center true the layout is list_item_alert_2, otherwise
            // list_item_alert_1.
            val adapter = BindingListAdapter(
                data.toMutableList(),
                if (center) R.layout.list_item_alert_2 else R.layout.list_item_alert_1,
                // data-binding variable id of the item
                1
            ).apply {
                // The binding's type shows which layout was inflated, and each layout names its
                // text view differently.
                onBind = { binding, item ->
                    when (binding) {
                        is ListItemAlertBinding -> {
                            binding.text.text = item
                        }

                        is ListItemAlert2Binding -> {
                            binding.textView.text = item
                        }
                    }
                }
            }

            val alert = AlertListFragment().apply {
                this.title = title
                this.adapter = adapter
            }
            // No buttons or onClick are set here, so the default single button appears and simply
            // dismisses. The adapter's click handler is attached after show, before any row can be
            // tapped.
            alert.show(activity.supportFragmentManager, "AlertListFragment")

            // The index is that of the row's own item object, so rows with equal strings keep
            // their own index. Any item click always dismisses the dialog.
            adapter.onClick = { adapter, item ->
                onItemClick?.invoke(adapter.items.indexOfFirst { it === item }, item)
                alert.dismiss()
            }

            return alert
        }
    }
}
