/*
 * Shows a song's score image: it locates or downloads the picture file, decodes it to a bitmap
 * sized for the screen, publishes it through LiveData and can print it. loadImage first looks for
 * a local file, falling back to the computed download path; if nothing is found it starts a
 * download. When the download finishes, loadImage runs again, so the decode branch handles every
 * display. currentSong records the latest request, so a late download shows only if its song is
 * still the one wanted. setBitmap recycles the bitmap it replaces, and print draws the current
 * bitmap with a footer line before passing it to PrintHelper.
 */
package com.cz.hymn.ui.main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.model.entity.Song
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import app.core.AppSettings
import app.core.Downloader
import app.util.DeviceUtils
import app.util.FileUtils
import app.util.BitmapProcessor
import app.util.Logger
import app.util.NetworkUtils
import app.util.Preferences
import app.util.ToastUtils
import storage.StorageUtils
import androidx.print.PrintHelper

class ImageViewModel : BaseViewModel() {

    /**
     * Only setBitmap writes this holder, and it recycles the previous value first, so observers
     * must not keep an old bitmap after a new one is posted.
     */
    private val bitmapData = MutableLiveData<Bitmap?>()

    val bitmap: MutableLiveData<Bitmap?>
        get() = bitmapData

    /**
     * Overwritten on each loadImage call and compared by identity when a download completes; print
     * dereferences it with !!, so print needs a prior loadImage.
     */
    private var currentSong: Song? = null

    /**
     * checkMD5 controls the size check on online songs; the reload after a finished download
     * passes false, while the reload after a size mismatch uses the default true.
     */
    fun loadImage(song: Song, checkMD5: Boolean = true) {
        currentSong = song
        if (TextUtils.isEmpty(song.songPath)) {
            // 可能已经下载了，但是没有更新数据库。
            val idx = song.getDestPicFileName(App.storageDirectory)
            if (StorageUtils.exists(idx)) {
                song.songPath = idx
            }
        }
        val file = if (song.songPath != null && song.songPath!!.isNotEmpty()) File(song.songPath!!) else null
        if (file == null || !file.exists()) {
            // Id 0 marks a locally added song with no download URL, so a missing file cannot be
            // recovered.
            if (song.id == 0) {
                ToastUtils.showShortToast("此歌谱为自行添加，且已被删除。")
                return
            }
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShortToast("您的手机未联网，无法下载。")
                return
            }
            // The flag stays set until the error listener runs or a download for the still-current
            // song completes; a completion for a song the user has left does not clear it.
            loading.value = true
            val destPath =
                String.format("%s/%s/歌谱", App.storageDirectory, song.bookName)
            // For example, an addendum song numbered 12 with tag "a" and name "Hymn" becomes "f12a
            // Hymn.jpg"; non-addendum songs get no prefix.
            val destFileName =
                String.format("%s%d%s %s.jpg", if (song.isAddendum) "f" else "", song.no, song.multiTag, song.name)
            val url = App.getImageUrl(song.id, false)
            val filename = "$destPath/$destFileName"
            val downloader = Downloader()
            downloader.errorListener = {
                toastMessage.value = "下载失败 $it"
                loading.value = false
            }
            // The path is stored on the song even when it is no longer current, so a later
            // loadImage for it finds the file directly.
            downloader.completeListener = {
                song.songPath = filename
                if (currentSong === song) {
                    loading.value = false
                    loadImage(currentSong!!, false)
                } else {
                    Logger.log("歌谱下载完成但并非当前需要显示的。 ${song.name} $filename")
                }
            }
            downloader.download(url, filename, true)
        } else {
            // 本地文件存在的时候,也可能正好未下载完。所以...如果本地文件完整，有最好。
            try {
                setBitmap(decodeBitmap(song.songPath!!))
                // The bitmap has already been shown at this point; the value named md5 is really
                // the file size in bytes. If it differs from the expected size, the file is taken
                // as incomplete, deleted and fetched again through the download branch.
                if (song.isOnline && checkMD5) {
                    val md5 = FileUtils.getFileSize(file).toInt()
                    if (md5 != song.fileSize) {
                        FileUtils.deleteFileAt(song.songPath!!)
                        song.songPath = null
                        loadImage(song)
                    }
                }
            } catch (ex: Exception) {
                toastMessage.value = ex.message
            }
        }
    }

    fun setBitmap(bitmap: Bitmap?) {
        try {
            val old = bitmapData.value
            // The previous bitmap is recycled before any replacement, so its pixel memory is freed
            // right away; a failed decode (null) replaces it too, so no view keeps drawing it.
            old?.recycle()
            bitmapData.value = bitmap
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns null when the file cannot be opened or decoding fails; the screen size comes from
     * the view model's resources.
     */
    fun decodeBitmap(filename: String): Bitmap? {
        var bitmap: Bitmap? = null
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val file = File(filename)
        var fs: FileInputStream? = null
        try {
            fs = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        // The first pass reads only the image dimensions without allocating pixels; its stream is
        // closed and a new one is opened, because that pass has consumed it.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(
            BufferedInputStream(fs, 16 * 1024), null,
            options
        )
        val imageWidth = options.outWidth
        val imageHeight = options.outHeight
        var scale = 1

        // Largest sample size that still keeps the image at least as wide as the screen
        while (imageWidth / (scale + 1) >= width) {
            scale++
        }
        Logger.log("width:$width height:$height image width:$imageWidth image height:$imageHeight scale:$scale")

        if (fs != null) {
            try {
                fs.close()
            } catch (ignored: IOException) {
            }
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = scale
        try {
            fs = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // Mark the image as being decoded; cleared again once decoding is over
        var errorCount = Preferences.getInt("hymn", "ErrorCount", 0)
        // If the process dies while decoding, the incremented count and the path stay stored; a
        // normal return resets both further down.
        errorCount++
        Preferences.putString("hymn", "ErrorImagePath", filename)
        Preferences.putInt("hymn", "ErrorCount", errorCount)
        try {
            val decoded = if (AppSettings.useScale) {
                BitmapFactory.decodeStream(BufferedInputStream(fs, 16 * 1024), null, options)
            } else {
                // Without useScale the image is decoded at full size with default options,
                // ignoring the computed sample size and RGB_565.
                BitmapFactory.decodeStream(fs, null, BitmapFactory.Options())
            }
            // In night mode with inversion enabled, a null decode result throws at !!, and the
            // catch leaves bitmap null.
            bitmap = if (DeviceUtils.isNightMode() && AppSettings.invertImage) {
                BitmapProcessor.process(decoded!!)
            } else {
                decoded
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (fs != null) {
            try {
                fs.close()
            } catch (e: IOException) {
            }
        }
        Preferences.putString("hymn", "ErrorImagePath", "")
        Preferences.putInt("hymn", "ErrorCount", 0)
        return bitmap
    }

    fun print(activity: Activity) {
        if (bitmapData.value == null) {
            toastMessage.value = "出现异常，无法打印"
            return
        }

        val bitmap = bitmapData.value
        if (bitmap != null) {
            // The copy is 60 px taller than the source, leaving a white strip under the score for
            // the footer text.
            val newBitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height + 60,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(newBitmap)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            val paint = Paint()
            paint.color = Color.BLACK
            paint.textSize = 30f
            paint.style = Paint.Style.FILL
            paint.textAlign = Paint.Align.CENTER
            // The text is centered horizontally, with its baseline 20 px below the bottom of the
            // image, inside the added strip.
            canvas.drawText(
                App.homePage,
                (bitmap.width / 2).toFloat(),
                bitmap.height.toFloat() + 20,
                paint
            )
            val printer = PrintHelper(activity)

            // Fit mode scales the composed bitmap to the page while keeping its proportions; the
            // song name becomes the print job name.
            printer.scaleMode = PrintHelper.SCALE_MODE_FIT
            printer.printBitmap(currentSong!!.name, newBitmap, null)
        }
    }
}
