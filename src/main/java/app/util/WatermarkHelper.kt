package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 在图片下方加一栏：左边是网址的二维码，右边是文字。
 */
object WatermarkHelper {

    fun addWatermark(bitmap: Bitmap, url: String, qrColor: Int, bgColor: Int): Bitmap =
        addWatermark(bitmap, url, qrColor, bgColor, url, false) ?: bitmap

    /** recycleSource 为 true 时回收原图；二维码生成失败时返回 null */
    fun addWatermark(
        bitmap: Bitmap, url: String, qrColor: Int, bgColor: Int, text: String, recycleSource: Boolean
    ): Bitmap? {
        val qrSize = maxOf(bitmap.width / 4, 120)
        val padding = qrSize / 10
        val qr = qrCode(url, qrSize, qrColor, bgColor) ?: return null
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height + qrSize + 2 * padding, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(bgColor)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        val top = bitmap.height + padding
        canvas.drawBitmap(qr, padding.toFloat(), top.toFloat(), null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = if (Color.luminance(bgColor) > 0.5f) Color.DKGRAY else Color.LTGRAY
            textSize = qrSize / 6f
        }
        val textLeft = (qrSize + 2 * padding).toFloat()
        var y = top + paint.textSize
        for (line in text.split('\n')) {
            canvas.drawText(line, textLeft, y, paint)
            y += paint.textSize * 1.3f
        }
        qr.recycle()
        if (recycleSource) bitmap.recycle()
        return result
    }

    private fun qrCode(content: String, size: Int, color: Int, bgColor: Int): Bitmap? {
        if (content.isEmpty()) return null
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1, EncodeHintType.CHARACTER_SET to "UTF-8"))
        } catch (e: Exception) {
            Logger.error("qrCode", e)
            return null
        }
        val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) color else bgColor }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
