/*
 * Lets data-binding layouts bind a Bitmap, or null, to a TouchImageView's src.
 */
package app.core

import android.graphics.Bitmap
import androidx.databinding.BindingAdapter
import com.cz.hymn.TouchImageView

/**
 * TouchImageView 的 src 图片绑定
 */
object ImageBindingAdapter {
    @JvmStatic
    @BindingAdapter("src")
    fun bindSrc(view: TouchImageView, bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }
}
