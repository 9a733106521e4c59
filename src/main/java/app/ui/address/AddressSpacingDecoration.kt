/*
 * Sets the insets around each address row. Every row gets the same left and right insets. Every
 * row also gets the top inset, except the first when includeTop is false. Only the last row gets
 * the bottom inset.
 */
package app.ui.address

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.intuit.sdp.R

class AddressSpacingDecoration(topId: Int,bottomId: Int, leftId: Int, context: Context, val includeTop: Boolean): RecyclerView.ItemDecoration() {
    val topSpacing = context.resources.getDimensionPixelSize(topId)
    val bottomSpacing = context.resources.getDimensionPixelSize(bottomId)
    val leftSpacing = context.resources.getDimensionPixelSize(leftId)
    /**
     * The right inset is always 11sdp, whatever ids the constructor receives.
     */
    val rightSpacing = context.resources.getDimensionPixelSize(R.dimen._11sdp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without an adapter position gives -1, which is not 0, so it still gets the top
        // inset.
        val position: Int = parent.getChildAdapterPosition(view)
        outRect.left = leftSpacing
        outRect.right = rightSpacing
        if (position != 0 || includeTop) {
            outRect.top = topSpacing
        }
        parent.adapter?.let { adapter ->
            if (position == adapter.itemCount - 1) {
                outRect.bottom = bottomSpacing
            }
        }
    }
}
