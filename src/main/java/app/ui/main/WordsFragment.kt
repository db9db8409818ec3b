/*
 * Shows a song's words in a text view whose size and alignment come from WordsViewModel. setSong
 * loads the words at once only while the fragment is added and visible. Otherwise it parks the
 * song in selectedSong and replays it from onViewCreated or when the fragment is unhidden. The
 * words LiveData sets the text and the change LiveData re-reads the size. The alignment radio
 * buttons tint their icons, set the text gravity and store the chosen index back in the view
 * model, and initData2 reads that index to check the saved button.
 */
package app.ui.main

import android.graphics.Color
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import com.cz.hymn.R
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.main.WordsViewModel
import app.base.ViewModelFragment
import app.core.ThemeColors
import app.databinding.WordsFragmentBinding
import app.util.DrawableUtils
import app.util.Logger
import android.os.Bundle
import android.view.View

class WordsFragment : ViewModelFragment<WordsViewModel, WordsFragmentBinding>() {

    override fun getViewModelClass(): Class<WordsViewModel> = WordsViewModel::class.java
    override fun getLayoutId4(): Int = R.layout.fragment_words
    override fun initContent() {
        binding.viewModel = viewModel
    }

    companion object {
        fun newInstance(): WordsFragment = WordsFragment()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getWordsText().observe(this) { updateText(it) }
        viewModel.getWordsChanged().observe(this) { updateTextSize(it) }
    }

    /**
     * Holds a song that arrived while the fragment could not show it; it is set to null again when
     * loadWords is called.
     */
    private var selectedSong: Song? = null

    fun setSong(song: Song) {
        if (isAdded && !isHidden) {
            // Clearing the parked song first stops a later unhide from loading it a second time.
            selectedSong = null
            viewModel.loadWords(song)
        } else {
            selectedSong = song
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Replays a song that was parked while the fragment was hidden; at this point setSong
        // loads it if the fragment is added.
        if (!hidden) selectedSong?.let { this@WordsFragment.setSong(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedSong?.let {
            setSong(it)
        }
    }

    /**
     * The Boolean from the change LiveData is not used; the size is always read fresh from
     * viewModel.wordsSize.
     */
    private fun updateTextSize(b: Boolean) {
        binding.titleText.textSize = viewModel.wordsSize.toFloat()
    }

    private fun updateText(s: String) {
        binding.titleText.text = s
    }

    override fun initData2() {
        // the stored size shows from the start, as the stored alignment does below
        updateTextSize(false)
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId -> onAlignChanged(group, checkedId) }
        // The listener is attached before check, so checking the stored child applies its tint and
        // gravity at start. wordsGravityIndex must be a valid child index of the radio group.
        binding.radioGroup.check(binding.radioGroup.getChildAt(viewModel.wordsGravityIndex).id)
    }

    /**
     * 根据选中的对齐按钮更新各按钮图标颜色，并设置文字对齐方式
     */
    private fun onAlignChanged(group: RadioGroup, checkedId: Int) {
        Logger.log("$checkedId")
        // Every child is retinted, not just the checked one, so the previously selected icon turns
        // gray again.
        for (i in 0 until group.childCount) {
            val btn = group.getChildAt(i) as RadioButton
            var resId = 0
            var gravity = 0
            var index = 0

            when (btn.id) {
                R.id.rbLeft -> {
                    resId = R.drawable.svg_align_left
                    gravity = Gravity.START
                    index = 0
                }

                R.id.rbCenter -> {
                    resId = R.drawable.svg_align_center
                    gravity = Gravity.CENTER
                    index = 1
                }

                R.id.rbRight -> {
                    resId = R.drawable.svg_align_right
                    gravity = Gravity.END
                    index = 2
                }
            }
            val color = if (checkedId == btn.id) ThemeColors.getPrimaryColor() else Color.GRAY
            val updatedDrawable = DrawableUtils.getTintedDrawable(requireContext(), resId, color)
            btn.setButtonDrawable(updatedDrawable)
            // Only the checked button writes gravity and its index (rbLeft 0, rbCenter 1, rbRight
            // 2), so the saved index always matches the current choice.
            if (checkedId == btn.id) {
                binding.titleText.gravity = gravity
                viewModel.wordsGravityIndex = index
            }
        }
    }
}
