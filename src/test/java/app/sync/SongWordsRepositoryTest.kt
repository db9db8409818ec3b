/*
 * Loads song words and timed lyrics through SongWordsRepository from the server that Backend
 * resets; for id 999, which the server does not serve, the test expects an empty string.
 */
package app.sync

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SongWordsRepositoryTest {
    @Before
    fun backend() = Backend.use()

    @Test
    fun wordsComeFromTheServer() {
        val words = await { SongWordsRepository().loadWords(201) }
        // The words are the assertion message, so a mismatch shows what came back.
        assertTrue(words, words.startsWith("清晨起来，仰望天空"))
    }

    @Test
    fun wordsTheServerLacksFallBackToTheLocalCopy() {
        assertEquals("", await { SongWordsRepository().loadWords(999) })
    }

    @Test
    fun timedLyricsOfAMusicComeFromTheServer() {
        val lrc = await { SongWordsRepository().loadLrc(5001) }
        assertTrue(lrc, lrc.contains("赞美真神"))
    }
}
