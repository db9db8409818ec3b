package app.util

import android.content.Context
import java.io.File

/**
 * 文件复制、移动、大小与资源文本
 */
object FileUtils {
    val instance: FileUtils get() = this

    /** 复制文件（覆盖目标），并创建目标所在目录 */
    fun copyFile(from: File, to: File) {
        to.parentFile?.mkdirs()
        from.copyTo(to, overwrite = true)
    }

    fun copyFile(from: String, to: String) = copyFile(File(from), File(to))

    /** 复制到目标位置，替换之前的副本 */
    fun copyReplacing(from: String?, to: String) {
        val target = File(to)
        if (target.exists()) target.delete()
        copyFile(File(from ?: ""), target)
    }

    /** 移动文件：先尝试改名，不能改名时复制后删除原文件 */
    fun moveFile(from: String, to: String) {
        val source = File(from)
        val target = File(to)
        target.parentFile?.mkdirs()
        if (!source.renameTo(target)) {
            copyFile(source, target)
            source.delete()
        }
    }

    fun sizeOf(file: File): Int = file.length().toInt()

    fun getFileSize(file: File): Long = file.length()

    fun deleteFileAt(path: String): Boolean = File(path).delete()

    /** 读取 assets 中的文本文件的各行 */
    fun readAssetLines(context: Context, name: String): List<String> =
        context.assets.open(name).bufferedReader().use { it.readLines() }

    /** 路径的最后一段 */
    fun getFileName(path: String): String = path.substringAfterLast('/')

    /** 路径所在的目录（不存在时创建） */
    fun getDirectoryOf(path: String): File {
        val dir = File(path).parentFile ?: File(".")
        dir.mkdirs()
        return dir
    }
}
