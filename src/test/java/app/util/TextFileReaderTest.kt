package app.util

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Song words are read back line by line, whether the file is GBK or UTF-8. */
class TextFileReaderTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The indented third line and the final newline must survive the read unchanged.
     */
    private val words = "奇异恩典 何等甘甜\n我罪已得赦免\n  前我失丧 今被寻回\n"

    @Test
    fun gbkWordsKeepTheirLinesAndIndent() {
        // GBK bytes carry no marker, so the reader must tell them from UTF-8 by content.
        val file = File(tmp.root, "gbk.txt").apply { writeBytes(words.toByteArray(charset("GBK"))) }
        assertEquals(words, TextFileReader.readFile(file.path))
    }

    @Test
    fun utf8WordsAreDetected() {
        val file = File(tmp.root, "utf8.txt").apply { writeText(words, Charsets.UTF_8) }
        assertEquals(words, TextFileReader.readFile(file.path))
    }
}
