/*
 * Spaces GridLayoutManager items so outer edges get the full spacing and inner edges get half. Two
 * neighbours therefore add up to about one full gap. Items spanning more than one column, and any
 * other layout manager, get no offsets.
 */
package app.ui.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    /**
     * This is a dimension resource id, not pixels. It is resolved per call in getItemOffsets.
     */
    val spacing: Int = R.dimen._13sdp

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spacingInPixels = view.context.resources.getDimensionPixelSize(spacing)
            val spacingWithHalf = spacingInPixels / 2
            val spanSize = layoutManager.spanSizeLookup
            val position = parent.getChildAdapterPosition(view)
            // Multi-span items return before any side is set, so they keep RecyclerView's zeroed
            // insets.
            if (spanSize.getSpanSize(position) > 1) return
            val gridSpanCount = layoutManager.spanCount
            // Counts down from the span count by column: with 3 spans, the columns give 3, 2, 1, also
            // after a full-width header.
            val spanIndex = gridSpanCount - spanSize.getSpanIndex(position, gridSpanCount)
            // With 3 spans and 13 px spacing, column 0 gets 13 px on the left, column 2 gets 13 px
            // on the right, and every inner side gets 13 / 2 = 6 px.
            outRect.left = if (spanIndex == gridSpanCount) spacingInPixels else spacingWithHalf
            outRect.right = if (spanIndex == 1) spacingInPixels else spacingWithHalf
            outRect.top = if (position <= gridSpanCount) spacingInPixels else spacingWithHalf
            outRect.bottom = if (position < layoutManager.itemCount - gridSpanCount) spacingWithHalf else spacingInPixels
        }
    }
}
