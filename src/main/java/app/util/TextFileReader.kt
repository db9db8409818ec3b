/*
 * Reads a text file into one string after EncodingDetector picks its character set. readFile looks
 * up the charset name in EncodingDetector.codings and passes the opened stream to readStream,
 * which decodes it line by line. A missing file or a caught error gives an empty string, or the
 * text read so far.
 */
package app.util

import app.core.ErrorLogger
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader

object TextFileReader{
    val instance: TextFileReader get() = this

    fun readFile(fullName: String?): String{
        val file = File(fullName)
        if (file.exists()) {
            var content = ""
            try {
                val coding = EncodingDetector().detect(file)
                val inputStream= FileInputStream(file)
                content = readStream(inputStream, EncodingDetector.codings.get(coding))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return content
        }
        return ""
    }

    fun readStream(inputStream: InputStream, coding: String): String {
        var content = ""
        try {
            val instream= BufferedInputStream(inputStream)
                val isr= InputStreamReader(instream, coding)
                val buffreader= BufferedReader(isr)
                var line=buffreader.readLine()
                // readLine strips \n, \r\n and \r alike, so every line ends up terminated by \n,
                // and a final \n is added even if the file had none.
                while (line!=null) {
                    // Each line is appended with its line break.
                    content = "$content$line\n"
                    line=buffreader.readLine()
                }
                buffreader.close()
        } catch (e: Exception) {
            ErrorLogger.logException(e,"TextHelper getString:", Logger)
        }
        return content
    }

}
