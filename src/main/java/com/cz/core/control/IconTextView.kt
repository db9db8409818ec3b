/*
 * TextView that draws its text with the iconfont.ttf asset so characters render as icons. Each
 * constructor sets the typeface after the superclass has applied XML attributes, so it replaces
 * any font given there.
 */
package com.cz.core.control

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 使用iconfont.ttf显示图标
 */
class IconTextView : AppCompatTextView {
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
        typeface = Typeface.createFromAsset(context.assets, "iconfont.ttf")
    }
}
