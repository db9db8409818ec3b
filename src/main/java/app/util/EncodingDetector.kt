package app.util

import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction

/**
 * 文本文件编码判断：先看 BOM，再看是否为合法的 UTF-8，否则按 GBK。
 * detect 返回 codings 中的下标。
 */
class EncodingDetector {
    fun detect(file: File): Int {
        val bytes = file.readBytes()
        if (bytes.size >= 3 && bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() && bytes[2] == 0xBF.toByte()) return UTF8
        if (bytes.size >= 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xFE.toByte()) return UTF16LE
        if (bytes.size >= 2 && bytes[0] == 0xFE.toByte() && bytes[1] == 0xFF.toByte()) return UTF16BE
        return try {
            Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
            UTF8
        } catch (e: CharacterCodingException) {
            GBK
        }
    }

    companion object {
        private const val UTF8 = 0
        private const val UTF16LE = 1
        private const val UTF16BE = 2
        private const val GBK = 3
        val codings = arrayOf("UTF-8", "UTF-16LE", "UTF-16BE", "GBK")
    }
}
