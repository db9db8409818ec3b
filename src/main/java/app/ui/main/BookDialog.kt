/*
 * A number-pad dialog for typing a song number within a book, or within its addendum, which hands
 * the matching song to a callback. newInstance sets the book and callback and then shows the
 * dialog. initData shows the addendum toggle when the view model reports one, then wires one
 * shared click listener to all fourteen keys. Digit keys extend the typed text only while it stays
 * within viewModel.maxNumber. OK looks the number up and passes on a single match, offers a pick
 * list for several, or warns when there are none; the dialog closes only when the callback returns
 * true.
 */
package app.ui.main

import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.base.BaseDialogFragment
import app.base.StyledViewModelFragment
import app.core.ThemeColors
import app.databinding.FragmentNumberBinding
import app.util.ViewUtils
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.main.NumberViewModel
import ui.alert.AlertListFragment

/**
 * 输入序号对话框
 */
class BookDialog :
    StyledViewModelFragment<NumberViewModel, FragmentNumberBinding>(BaseDialogFragment.DialogStyle.Dialog) {
    private var book: Book? = null
    /**
     * Reset to false in initData and flipped by btnAddendum; both maxNumber and findSongsByNumber
     * receive it, so it selects which numbering range is checked and searched.
     */
    private var addendum = false
    /**
     * The Boolean result decides closing: true dismisses the dialog, false keeps it open for
     * another entry.
     */
    private var onSelected: ((Song) -> Boolean)? = null

    override fun getLayoutId3(): Int = R.layout.fragment_number
    override fun getViewModelClass(): Class<NumberViewModel> = NumberViewModel::class.java
    override fun initViews() {
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun initData() {
        addendum = false
        // Only the true case touches visibility; otherwise the toggle keeps the visibility set in
        // the layout.
        book?.let { viewModel.hasAddendum(it.name).let { if (it) binding.addendumLayout.visibility = View.VISIBLE } }

        binding.top.setBackgroundColor(ThemeColors.getPrimaryColor())

        val clickListener = object : View.OnClickListener {
            // The typed digits live inside this listener, so each listener built by initData
            // starts with an empty entry.
            var input: String = ""
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.btnBackspace -> {
                        if (input.isNotEmpty()) input = input.substring(0, input.length - 1)
                        binding.tvSelectedNo.text = input
                    }

                    R.id.btnClose -> dismiss()
                    R.id.btnAddendum -> {
                        // Toggling leaves the typed digits in place; the lookup on OK uses
                        // whichever mode is active at that moment.
                        addendum = !addendum
                        val color = if (addendum) ThemeColors.getDarkerPrimary() else ThemeColors.getPrimaryColor()
                        binding.btnAddendum.setBackgroundColor(color)
                    }
                    R.id.btnOk -> {
                        if (input.isEmpty()) {
                            Toast.makeText(context, "请输入数字序号.", Toast.LENGTH_SHORT).show()
                            return
                        }

                        // input only ever holds digits accepted by the digit branch below, so it
                        // parses; for example "12" becomes 12.
                        val number = input.toInt()
                        var song: Song? = null

                        // ViewModel 查找
                        val match = viewModel.findSongsByNumber(book!!.name, number, addendum)

                        when {
                            match.isEmpty() -> Toast.makeText(context, "您选的诗歌不存在,请重新选择.", Toast.LENGTH_LONG).show()
                            match.size == 1 -> {
                                song = match[0]
                            }

                            // Several songs can share one number, so their names are listed in
                            // match order and the chosen index maps straight back to match[index].
                            match.size > 1 -> {
                                val names = ArrayList<String>().apply { (0 until match.size).forEach { add(match[it].name) } }
                                AlertListFragment.Factory.createListAlert(requireActivity(), "选择诗歌", names) { index, _ ->
                                    if (onSelected?.invoke(match[index]) == true) dismiss()
                                }
                            }
                        }
                        // song is set only in the single-match case; with several matches the
                        // callback runs later from the list alert instead.
                        if (song != null) {
                            if (onSelected?.invoke(song) == true) dismiss()
                        }
                    }

                    R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                    R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9 -> {
                        // The candidate number is checked before the digit is appended. With input
                        // "15", key "3" and a max of 150, 153 exceeds the max, so a toast appears
                        // and input stays "15".
                        val v1 = (input + (v as Button).text).toInt()
                        val max = viewModel.maxNumber(book!!.name, addendum)
                        if (v1 > max) {
                            Toast.makeText(context, "${book!!.name}${if (addendum) "附录" else ""}最大序号为$max", Toast.LENGTH_SHORT).show()
                            return
                        }
                        input += v.text
                        binding.tvSelectedNo.text = input
                    }
                }
            }
        }
        val views = arrayOf(
            binding.button1, binding.button2, binding.button3,
            binding.button4, binding.button5, binding.button6,
            binding.button7, binding.button8, binding.button9,
            binding.button0,
            binding.btnBackspace, binding.btnOk, binding.btnClose, binding.btnAddendum
        )
        addThemedViews(*views)
        ViewUtils.setClickListeners(clickListener, *views)
    }

    companion object {
        fun newInstance(
            activity: FragmentActivity,
            book: Book,
            onSelected: (Song) -> Boolean,
        ): BookDialog {
            // The book and callback are set on the new instance before show is called on the
            // activity's fragment manager with the tag "selectNumber".
            return BookDialog().apply {
                this.book = book
                this.onSelected = onSelected
            }.also { it.show(activity.supportFragmentManager, "selectNumber") }
        }
    }
}
