/*
 * Button that draws its text with the iconfont.ttf asset so characters render as icons. It drops
 * padding and minimum size so it is only as large as the glyph. Every constructor applies this
 * after the superclass has read XML attributes, so padding or minimum sizes set in XML are
 * overwritten.
 */
package com.cz.core.control

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

/**
 * 使用iconfont.ttf显示图标
 */
class IconButton : AppCompatButton {

    //不会在XML中使用的构造方法
    constructor(context: Context) : super(context, null) {
        applyIconFont()
    }

    constructor(context: Context, attr: AttributeSet?,
                defStyle: Int) : super(context, attr, defStyle) {
        applyIconFont()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context,
                                                               attr) {
        applyIconFont()
    }

    //使用自定义字体
    fun applyIconFont() {
        // The font is loaded from assets again on every construction.
        typeface = Typeface.createFromAsset(context.assets, "iconfont.ttf")
        setPadding(0, 0, 0, 0)
        minWidth = 0
        minHeight = 0
    }

}
