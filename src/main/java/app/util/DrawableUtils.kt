package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * 着色的图片
 */
object DrawableUtils {
    /** 取资源图片的副本并着上指定颜色 */
    fun getTintedDrawable(context: Context, resId: Int, color: Int): Drawable {
        val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId)!!.mutate())
        DrawableCompat.setTint(drawable, color)
        return drawable
    }
}
