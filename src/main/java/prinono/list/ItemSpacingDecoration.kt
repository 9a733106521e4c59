/*
 * Adds the same fixed padding on each side of every list item except the one at adapter position
 * 0, which gets no spacing.
 */
package prinono.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ItemSpacingDecoration(
    private val spaceTop: Int,
    private val spaceBottom: Int,
    private val spaceLeft: Int,
    private val spaceRight: Int
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Only adapter position 0 is skipped; a view whose position is unknown (-1) still gets the
        // spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            return
        }
        outRect.top = spaceTop
        outRect.bottom = spaceBottom
        outRect.left = spaceLeft
        outRect.right = spaceRight
    }
}
