/*
 * Reads, extracts and creates zip archives with java.util.zip. Extraction walks the entries and
 * maps each name through entryDestination, which rejects names whose canonical path leaves the
 * target folder, then copies bytes in 1 MiB chunks. Compression recurses through addToZip and
 * builds each entry path from the parent path and the file name. getEntryNames and decodeComment
 * turn entry names and comments into strings.
 */
package app.util

import android.os.Build
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object ZipUtils {
    /**
     * Serves as the size of both the copy buffers and the buffered streams. A new buffer of this
     * size is allocated for every extracted or added file.
     */
    const val BUFFER_SIZE = 1024 * 1024 // 1M Byte

    /**
     * 获取压缩文件中的条目
     *
     * @return 条目
     * @throws ZipException
     * @throws IOException
     */
    @Throws(ZipException::class, IOException::class)
    fun getEntries(zipFile: File?): Enumeration<*> {
        // Only the enumeration is returned. Its elements are ZipEntry objects, which getEntryNames
        // casts to.
        return ZipFile(zipFile).entries()
    }

    /**
     * 获取压缩文件中的文件名
     *
     * @return 文件名列表
     * @throws ZipException
     * @throws IOException
     */
    @Throws(ZipException::class, IOException::class)
    fun getEntryNames(zipFile: File?): ArrayList<String> {
        val entryNames = ArrayList<String>()
        val entries = getEntries(zipFile)
        while (entries.hasMoreElements()) {
            // Each name is taken as returned by decodeName.
            val entry = entries.nextElement() as ZipEntry
            entryNames.add(decodeName(entry))
        }
        return entryNames
    }

    /**
     * 压缩文件, 根据传入的意愿将zip文件解压到指定目录
     */
    @Throws(ZipException::class, IOException::class)
    fun extractAll(zipFile: File?, folderPath: String) {
        val desDir = File(folderPath)
        if (!desDir.exists()) {
            desDir.mkdirs()
        }
        val gb2312 = Charset.forName("gb2312")
        // Below API level N (24) the archive is opened with the default charset. From N on, entry
        // names are decoded as GB2312.
        val zf: ZipFile =
            if (DeviceUtils.getSdkInt() < Build.VERSION_CODES.N) ZipFile(zipFile) else ZipFile(
                zipFile,
                gb2312
            )
        val entries = zf.entries()

        var entry: ZipEntry? = null
        var desFile: File? = null
        var input: InputStream? = null
        var output: OutputStream? = null
        while (entries.hasMoreElements()) {
            entry = entries.nextElement()
            // The stream is opened before the directory check, so directory entries close it
            // straight away.
            input = zf.getInputStream(entry)
            // A name such as "../x" that resolves outside folderPath throws ZipException and stops
            // the whole extraction. Files written before it stay on disk.
            desFile = entryDestination(folderPath, entry.name)
            Logger.info(
                "$folderPath${File.separator}${entry.name}"
            )
            if (entry.isDirectory) {
                desFile.mkdirs()
                input.close()
                continue
            }
            // Missing parent folders are created, since a file entry may come before its directory
            // entry or have none.
            if (!desFile.exists()) {
                val fileParentDir = desFile.parentFile
                if (!fileParentDir.exists()) {
                    fileParentDir.mkdirs()
                }
                desFile.createNewFile()
            }
            // FileOutputStream truncates an existing file, so extraction overwrites it.
            output = FileOutputStream(desFile)
            val buffer = ByteArray(BUFFER_SIZE)
            var realLength: Int
            while ((input.read(buffer)).also { realLength = it } > 0) {
                output.write(buffer, 0, realLength)
            }
            input.close()
            output.close()
        }
    }

    @Throws(ZipException::class, IOException::class)
    fun extractMatching(zipFile: File?, folderPath: String, nameContains: String?): ArrayList<File> {
        val result = ArrayList<File>()
        val desDir = File(folderPath)
        if (!desDir.exists()) {
            desDir.mkdir()
        }
        val zf = ZipFile(zipFile)
        val entries = zf.entries()
        while (entries.hasMoreElements()) {
            val entry = entries.nextElement()
            val zipEntryName = entry.name
            if (zipEntryName.contains(nameContains!!)) {
                val input = zf.getInputStream(entry)
                val desFile = entryDestination(folderPath, entry.name)
                if (entry.isDirectory) {
                    desFile.mkdirs()
                    input.close()
                    continue
                }
                if (!desFile.exists()) {
                    val fileParentDir = desFile.parentFile
                    if (!fileParentDir.exists()) {
                        fileParentDir.mkdirs()
                    }
                    desFile.createNewFile()
                }
                val out = FileOutputStream(desFile)
                val buffer = ByteArray(BUFFER_SIZE)
                var realLength: Int
                while ((input.read(buffer)).also { realLength = it } > 0) {
                    out.write(buffer, 0, realLength)
                }
                input.close()
                out.close()
                result.add(desFile)
            }
        }
        return result
    }

    @Throws(IOException::class)
    private fun entryDestination(folderPath: String, entryName: String): File {
        val basePath = File("$folderPath${File.separator}").canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        val desFile = File("$folderPath${File.separator}$entryName")
        val targetPath = desFile.canonicalPath
        if (targetPath != basePath && !targetPath.startsWith(prefix)) {
            throw ZipException("Entry is outside of the target folder: $entryName")
        }
        return desFile
    }

    @Throws(FileNotFoundException::class, IOException::class)
    fun addToZip(resFile: File, zipout: ZipOutputStream, rootpath: String) {
        var zipPath = rootpath
        zipPath += (if ((rootpath.trim { it <= ' ' }.length == 0)) "" else File.separator) + resFile.name

        if (resFile.isDirectory) {
            val fileList = resFile.listFiles()
            for (file in fileList) {
                addToZip(file, zipout, zipPath)
            }
        } else {
            val buffer = ByteArray(BUFFER_SIZE)
            val `in` = BufferedInputStream(FileInputStream(resFile), BUFFER_SIZE)
            // Two files with the same entry path, such as same-named files in resFileList, make
            // putNextEntry throw ZipException.
            zipout.putNextEntry(ZipEntry(zipPath))
            var len: Int
            while ((`in`.read(buffer)).also { len = it } != -1) {
                zipout.write(buffer, 0, len)
            }
            `in`.close()
            // Flushing and closing the entry finish it before the next putNextEntry.
            zipout.flush()
            zipout.closeEntry()
        }
    }

    /**
     * 压缩文件,无压缩包注释便捷方法
     */
    @Throws(IOException::class)
    fun compress(resFileList: Collection<File>, zipFile: File?) {
        // Every item in resFileList goes in at the archive root. close writes the central
        // directory and releases the file.
        val zipOutputStream = ZipOutputStream(
            BufferedOutputStream(
                FileOutputStream(zipFile),
                BUFFER_SIZE
            )
        )
        for (resFile in resFileList) {
            addToZip(resFile, zipOutputStream, "")
        }
        zipOutputStream.close()
    }

    /**
     * 压缩文件(含压缩包注释)
     */
    @Throws(IOException::class)
    fun compressWithComment(
        resFileList: Collection<File>,
        zipFile: File?,
        comment: String?
    ) {
        val zipOutputStream = ZipOutputStream(
            BufferedOutputStream(
                FileOutputStream(zipFile),
                BUFFER_SIZE
            )
        )
        for (resFile in resFileList) {
            addToZip(resFile, zipOutputStream, "")
        }
        // The comment is set after the entries and before close, because it is written with the
        // central directory at close.
        zipOutputStream.setComment(comment)
        zipOutputStream.close()
    }


    /**
     * 返回条目的文件名
     */
    @Throws(UnsupportedEncodingException::class)
    fun decodeName(entry: ZipEntry): String {
        // Returns entry.name unchanged. Its charset was settled when the ZipFile was opened.
        val entryName = entry.name
        return entryName
    }


    /**
     * 将 Entry 注释转换成GB2312编码
     */
    @Throws(UnsupportedEncodingException::class)
    fun decodeComment(entry: ZipEntry): String {
        val entryCommet = entry.comment ?: return ""
        // A missing comment gives "". Otherwise the comment is encoded to GB2312 bytes, and those
        // bytes are read back as ISO-8859-1, one character per byte.
        return String(entryCommet.toByteArray(charset("GB2312")), Charsets.ISO_8859_1)
    }
}
