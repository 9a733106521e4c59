/*
 * Gives every RecyclerView item fixed left and right insets, a top inset for all items but the
 * first unless applyTopToFirst is set, and a bottom inset on the last item. All pixel sizes are
 * read from dimension resources once, at construction.
 */
package app.ui.common

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

class EdgeSpacingDecoration(
        topDimen: Int,
        bottomDimen: Int,
        leftDimen: Int,
        rightDimen: Int,
        context: Context,
        val applyTopToFirst: Boolean
) : RecyclerView.ItemDecoration() {
    val applyBottomToLast = true
    val topSpacing = context.resources.getDimensionPixelSize(topDimen)
    val bottomSpacing = context.resources.getDimensionPixelSize(bottomDimen)
    val leftSpacing = context.resources.getDimensionPixelSize(leftDimen)
    val rightSpacing = context.resources.getDimensionPixelSize(rightDimen)

    constructor(context: Context) : this(
            topDimen = R.dimen._10sdp,
            bottomDimen = R.dimen._10sdp,
            leftDimen = R.dimen._9sdp,
            rightDimen = R.dimen._11sdp,
            context = context,
            applyTopToFirst = false
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        outRect.left = leftSpacing
        outRect.right = rightSpacing

        // With the secondary constructor, item 0 gets no top inset, so the list starts flush while
        // each later item sits 10sdp below the one above.
        if (position != 0 || applyTopToFirst) outRect.top = topSpacing
        if (applyBottomToLast) {
            val adapter = parent.adapter
            // When the adapter is null, no item can be known to be last, so no bottom inset is
            // added. A single item is both first and last.
            if (adapter != null && position == adapter.itemCount - 1)
                outRect.bottom = bottomSpacing
        }
    }
}
