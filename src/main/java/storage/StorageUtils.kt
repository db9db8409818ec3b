/*
 * File checks on paths; a null or empty path counts as missing and as not writable.
 */
package storage

import java.io.File

/**
 * 文件存在性与可写性检查
 */
object StorageUtils {
    /** 路径非空且文件存在 */
    fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    fun exists(path: String?): Boolean = fileExists(path)

    /** 目录（不存在时先创建）可写：试写一个临时文件 */
    fun canWrite(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        // If mkdirs fails, for example under a read-only parent, the check ends with false.
        if (!dir.exists() && !dir.mkdirs()) return false
        return try {
            val probe = File(dir, ".write_test")
            probe.writeText("")
            // Returns the result of delete, so a probe that was written but could not be removed
            // counts as not writable.
            probe.delete()
        } catch (e: Exception) {
            false
        }
    }
}
