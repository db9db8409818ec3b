/*
 * Parses lyric text with mixed line endings, tag lines, a doubly stamped line and an untimed line,
 * then checks the timestamps and their texts.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

class LrcParserTest {
    @Test
    fun timedLinesAreSortedInMillisecondsAndTagsAreSkipped() {
        val lrc = "[ti:奇异恩典]\r\n[ar:佚名]\r\n[00:12.50][01:02.5]奇异恩典\r\n[00:05.123] 何等甘甜\r\n[00:30]我罪已得赦免\n无时间的行"
        val parser = LrcParser(lrc)
        // The timestamps come out sorted ascending; "[01:02.5]" gives 60000 + 2500 = 62500, so a
        // one-digit fraction counts as tenths.
        assertEquals(listOf(5123L, 12500L, 30000L, 62500L), parser.timestamps)
        assertEquals("奇异恩典", parser.lines[12500L])
        assertEquals("奇异恩典", parser.lines[62500L])
        assertEquals("何等甘甜", parser.lines[5123L])
        // The two tag lines and the untimed line add no keys, and the space before the second
        // line's text is dropped.
        assertEquals(4, parser.lines.size)
    }
}
