/*
 * Checks that WordsViewModel.loadWords fills getWordsText in the background, first with a song's
 * lyrics and then with the fixed notice for a song that has no words; each wait polls for the
 * value becoming non-null.
 */
package com.cz.hymn.ui.main

import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordsViewModelTest {
    @Test
    fun theWordsOfASongAreShownAndMissingWordsGiveTheNotice() {
        useBackend()
        val vm = WordsViewModel()
        vm.loadWords(Song(201, 2, "清晨的歌", "", 1, "", false))
        idleUntil { vm.getWordsText().value != null }
        assertTrue(vm.getWordsText().value!!, vm.getWordsText().value!!.startsWith("清晨起来"))

        // Reset because the wait below polls for non-null; left set, it would pass at once on the
        // first song's text.
        vm.getWordsText().value = null
        vm.loadWords(Song(999, 2, "无词", "", 9, "", false))
        idleUntil { vm.getWordsText().value != null }
        assertEquals("歌词尚未编辑，请耐心等待，或者使用PC版诗歌本自行编辑。", vm.getWordsText().value)
    }
}
