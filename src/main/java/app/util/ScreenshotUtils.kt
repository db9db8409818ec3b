/*
 * Captures the activity's decor view as a bitmap, crops off the status-bar band, optionally scales
 * it down to a maximum height, and writes it as a PNG file. saveScreenshotAuto builds a
 * timestamped path in the cache directory and hands it to saveScreenshot. saveScreenshot chooses
 * between captureScreen and captureScaledScreen and returns the path on success, or an empty
 * string on any failure.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.util.DisplayMetrics
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ScreenshotUtils {

    //<editor-fold desc=">> Access">
    fun createCacheDir(context:Context, name: String?) : String {
        // Missing directories are created with mkdirs, parents included; a null name becomes the
        // literal path segment "null".
        val filePath = context.cacheDir.absolutePath + "/" + name
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdirs()
            Logger.info("create path:$filePath")
        }
        return filePath
    }

    fun saveScreenshotAuto(activity: Activity, maxHeight: Int, quality: Int) : String {
        // A second-resolution timestamp is used as the file name, so two saves within the same
        // second overwrite each other; it is placed in the cache directory and has no extension.
        val sDF = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        val dateStr = sDF.format(Date())
        return saveScreenshot(activity, maxHeight, quality,  File(activity.cacheDir, dateStr).absolutePath)
    }

    fun saveScreenshot(activity: Activity, maxHeight: Int, quality: Int, imageFullName: String) : String {
        val file = File(imageFullName)
        if (file.exists()) {
            file.delete()
        }

        // A maxHeight of 0 means no scaling; any other value goes to captureScaledScreen, which
        // shrinks only images taller than that value.
        val bitmap = if(maxHeight == 0) captureScreen(activity)
            else captureScaledScreen(activity, maxHeight)

        if(bitmap != null ) {
            try {
                FileOutputStream(imageFullName).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos)
                }
                return  imageFullName
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            Logger.debug("bitmap is NULL!" )
        }
        return ""
    }
    //</editor-fold>

    //<editor-fold desc=">> capture">
    fun captureScreen(activity: Activity): Bitmap {
        // get screenshot
        val view = activity.window.decorView
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val b1 = view.drawingCache

        // clip screenshot
        val outRect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(outRect)
        // The top of the visible frame is taken as the status bar height, and the crop keeps the
        // rows from there down to the display height; for example, a 1920-pixel display with a
        // 72-pixel status bar yields a bitmap 1848 pixels tall.
        val statusBarHeight = outRect.top
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels

        val bitmap = Bitmap.createBitmap(b1, 0, statusBarHeight, width, height - statusBarHeight)
        view.destroyDrawingCache()
        return bitmap
    }


    //按最大高度等比缩放图片
    fun captureScaledScreen(activity: Activity, maxHeight:Int): Bitmap? {
        var bacMap = captureScreen(activity) // 得到bitmap
        if (bacMap != null) {
            val width = bacMap.width  // 获得图片宽、高
            val height = bacMap.height

            if (height > maxHeight) {
                // Using the same factor on both axes keeps the aspect ratio: a 1080x1848 capture
                // with maxHeight 924 gets a scale of 0.5 and becomes 540x924.
                val scale = maxHeight.toFloat()/height
                val matrix = Matrix()   // 产生resize后的Bitmap对象
                matrix.postScale(scale, scale) // 长和宽放大缩小的比例
                bacMap = Bitmap.createBitmap(bacMap, 0, 0, width, height, matrix, true) // 如果不设为true（滤波），会很模糊
            }
        }
        return bacMap
    }
    //</editor-fold>

}
