/*
 * Adds an 8 dp bottom gap to every row but the last.
 */
package app.pritarex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the plan rows: a gap below every row but the last.
 */
class PritaRexItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // NO_POSITION covers rows that are being removed. With 3 rows, positions 0 and 1 get the
        // gap and position 2 does not.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            // 8 dp is converted to pixels by the screen density; at density 2.5 it is 20 px.
            outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
        }
    }
}
