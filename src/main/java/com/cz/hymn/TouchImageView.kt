/*
 * Image view that draws its bitmap through one Matrix. fitWidth sets a base scale at which the
 * image width matches the view or screen width, zoomBy multiplies it within one to four times that
 * base, and scrolling translates it. applyMatrix clamps every change before handing the matrix to
 * the view. Touches reach the gesture detector only when no pinch is in progress, horizontal
 * flings call the page callbacks only at base scale, and taps become performClick.
 */
package com.cz.hymn

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/**
 * 乐谱图片视图：图片按宽度铺满，双指或 zoomIn/zoomOut 缩放，拖动平移；
 * 未放大时左右快速滑动翻页（flingNext/flingBack），轻点触发点击。
 */
class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * The one matrix every gesture edits; applyMatrix copies it into imageMatrix after each edit.
     */
    private val drawMatrix = Matrix()
    /**
     * The scale at which the drawable's width equals screenWidth, and the lower bound of zoom.
     */
    private var fitScale = 1f
    private var scale = 1f
    /**
     * The width used for fitting: the display width at first, replaced by the view width once the
     * view is laid out.
     */
    private var screenWidth = 0
    private var flingBack: (() -> Unit)? = null
    private var flingNext: (() -> Unit)? = null

    /** 图片是否已放大（不再是铺满宽度），此时滑动只平移不翻页 */
    val isFixed: Boolean get() = scale > fitScale * 1.01f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets the detector go on to report scrolls, flings and taps for
        // this gesture.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent) = performClick()

        // dx and dy are the distance moved since the last scroll event, so negating them moves the
        // image with the finger.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            drawMatrix.postTranslate(-dx, -dy)
            applyMatrix()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            // 左滑下一页，右滑上一页；放大时不翻页
            if (isFixed || abs(vx) <= abs(vy)) return false
            if (vx < 0) flingNext?.invoke() else flingBack?.invoke()
            return true
        }
    })

    init {
        // The MATRIX scale type makes the view draw with imageMatrix instead of fitting the image
        // itself.
        scaleType = ScaleType.MATRIX
        loadScreenSize()
    }

    fun setFlingBack(callback: () -> Unit) {
        flingBack = callback
    }

    fun setFlingNext(callback: () -> Unit) {
        flingNext = callback
    }

    /** 读取屏幕宽度；旋转后在重新布局前调用，fitWidth 才按新宽度铺满 */
    fun loadScreenSize() {
        screenWidth = resources.displayMetrics.widthPixels
    }

    fun fitWidth() {
        val d = drawable ?: return
        if (d.intrinsicWidth <= 0 || screenWidth <= 0) return
        // Example: a 1200 px wide image on a 1080 px width gives fitScale 0.9 and a zoom range
        // from 0.9 to 3.6.
        fitScale = screenWidth.toFloat() / d.intrinsicWidth
        // setScale replaces the whole matrix, so any zoom and pan is reset.
        scale = fitScale
        drawMatrix.setScale(scale, scale)
        applyMatrix()
    }

    fun zoomIn() = zoomBy(1.25f, width / 2f, height / 2f)

    fun zoomOut() = zoomBy(0.8f, width / 2f, height / 2f)

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        fitWidth()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Refits only when the width really changes; a zero width from a view that is not yet laid
        // out is ignored.
        if (w > 0 && w != screenWidth) {
            screenWidth = w
            fitWidth()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Skipping the gesture detector during a pinch keeps a two-finger move from also panning
        // or counting as a fling.
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun zoomBy(factor: Float, px: Float, py: Float) {
        // 缩放范围：铺满宽度到其 4 倍
        val target = (scale * factor).coerceIn(fitScale, fitScale * 4)
        // Example: at scale 3.5 with fitScale 1, zoomIn asks for 4.375, which is clamped to 4, so
        // the applied factor is 4/3.5 ≈ 1.14 instead of 1.25.
        val f = target / scale
        scale = target
        drawMatrix.postScale(f, f, px, py)
        applyMatrix()
    }

    /** 限制平移，使图片不离开视图边缘；比视图窄或矮的一边靠左上 */
    private fun applyMatrix() {
        val d = drawable
        if (d != null) {
            val r = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
            drawMatrix.mapRect(r)
            // Before layout width is 0, so the horizontal clamp uses screenWidth; the vertical
            // clamp uses height as it is.
            val w = if (width > 0) width else screenWidth
            val h = height
            // An image narrower than the view is pinned to the left edge; otherwise the shift
            // keeps left ≤ 0 and right ≥ w. Example: w 1000 and an image spanning -1500..500 give
            // dx 500.
            val dx = if (r.width() <= w) -r.left else (-r.left).coerceAtMost(0f).coerceAtLeast(w - r.right)
            val dy = if (r.height() <= h) -r.top else (-r.top).coerceAtMost(0f).coerceAtLeast(h - r.bottom)
            drawMatrix.postTranslate(dx, dy)
        }
        imageMatrix = drawMatrix
    }
}
