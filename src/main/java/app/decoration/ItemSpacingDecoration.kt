/*
 * Spaces RecyclerView items by giving each one a right and a bottom offset, with none on the left
 * or top.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves horizontal px on the right and vertical px below each item. */
class ItemSpacingDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The last item also gets both offsets, so the list ends with that same gap.
        outRect.set(0, 0, horizontal, vertical)
    }
}
