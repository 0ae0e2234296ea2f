/*
 * An item decoration that gives every item the same fixed offsets.
 */
package widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps horizontal pixels left and right of each item and vertical pixels below it. */
class SpacingItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // There is no top offset, so rows are vertical pixels apart and items side by side are
        // 2*horizontal apart.
        outRect.set(horizontal, 0, horizontal, vertical)
    }
}
