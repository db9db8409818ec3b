/*
 * Checks that LrcViewModel.updateCurrentLine turns a play time in milliseconds into the index of
 * the last lyric line already started, stores it in currentIndex, paints that line with the
 * primary colour and returns a line left behind to the text colour.
 */
package com.cz.hymn.ui.play

import app.core.ThemeColors
import com.cz.hymn.ui.useBackend
import app.sync.await
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LrcViewModelTest {
    @Before
    fun backend() = useBackend()

    @Test
    fun theLineOfThePlayedTimeIsHighlightedUpToTheLastAndBackAgain() {
        val vm = LrcViewModel()
        // music 5001 of the stand-in: four lines at 0, 0.5, 1 and 1.5 s
        vm.loadMusic(Music(musicId = 5001))
        idleUntil { vm.lyricItems.size == 4 }

        await { vm.updateCurrentLine(700) }
        assertEquals(1, vm.currentIndex.value)
        assertEquals(ThemeColors.getPrimaryColor(), vm.lyricItems[1].highlightColor)

        // 1800 ms is past the last start at 1500 ms, so the index stops at 3, the last line.
        await { vm.updateCurrentLine(1800) }
        assertEquals(3, vm.currentIndex.value)
        assertEquals(ThemeColors.getPrimaryColor(), vm.lyricItems[3].highlightColor)

        // a seek back (or a repeat) leaves the last line
        await { vm.updateCurrentLine(300) }
        assertEquals(0, vm.currentIndex.value)
        assertEquals(ThemeColors.getTextColor(), vm.lyricItems[3].highlightColor)
    }
}
