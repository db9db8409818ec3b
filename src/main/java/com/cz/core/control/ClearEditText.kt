/*
 * EditText that shows a clear icon at its right edge only while it is focused and not empty, and
 * empties itself when a touch is released over that icon. initialize picks the icon and registers
 * the view as its own focus listener and text watcher. The callbacks then swap the right compound
 * drawable in or out, and onTouchEvent hit-tests against it.
 */
package com.cz.core.control

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import androidx.core.content.ContextCompat

import com.cz.hymn.R as CoreRes

class ClearEditText : AppCompatEditText, View.OnFocusChangeListener, TextWatcher {

    /**
     * Kept while hidden, because hiding removes it from the compound drawables.
     */
    private var clearDrawable: Drawable? = null
    /**
     * Mirrors focus so that onTextChanged shows the icon only for a focused field.
     */
    var focused = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context,
                                                                       attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context, attrs, defStyle) {
        initialize()
    }

    private fun setDrawableVisible(visible: Boolean) {
        val right =
            if (visible) clearDrawable else null
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right,
                             compoundDrawables[3])
    }

    fun initialize() {
        clearDrawable = compoundDrawables[2]
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context,
                                                      CoreRes.drawable.clearIcon)
        }
        clearDrawable?.apply {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // its natural size.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            // Inside apply, these two calls resolve to the view. If no icon is found, no listeners
            // are registered and the icon never appears.
            onFocusChangeListener = this@ClearEditText
            addTextChangedListener(this@ClearEditText)
            setDrawableVisible(false)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        focused = hasFocus
        if (hasFocus) {
            text?.apply {
                if (isNotEmpty()) {
                    setDrawableVisible(true)
                    return
                }
            }
        }
        setDrawableVisible(false)
    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int,
                               after: Int) {
        if (focused) {
            setDrawableVisible(s.isNotEmpty())
        }
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                   after: Int) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        when (event.action) {
            // compoundDrawables[2] is non-null only while the icon is shown, so a hidden icon
            // cannot be hit.
            MotionEvent.ACTION_UP -> if (compoundDrawables[2] != null) {
                // Hit area: from the clear drawable's left edge to the view's right edge
                val left = width - totalPaddingRight
                // Example: width 500, paddingRight 20 and totalPaddingRight 80 give left 420, so a
                // release with x between 440 and 500 clears the text.
                if (x > left + paddingRight && x < width) {
                    setText("")
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
