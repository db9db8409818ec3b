/*
 * Item decoration that gives every RecyclerView item fixed outer spacing on the sides given to the
 * constructor.
 */
package app.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(val top: Int = 0, val left: Int = 0, val bottom: Int = 0, val right: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Only positive values overwrite the offset. Zero or a negative value leaves the offset
        // from super, so SpacingDecoration(top = 8) changes only the top offset.
        if (top > 0) {
            outRect.top = top

        }
        if (left > 0) {
            outRect.left = left
        }
        if (bottom > 0) {
            outRect.bottom = bottom
        }
        if (right > 0) {
            outRect.right = right
        }
    }
}
