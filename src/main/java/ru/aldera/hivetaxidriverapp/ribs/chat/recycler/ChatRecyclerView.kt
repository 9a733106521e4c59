/*
 * Keeps a chat list anchored when its height changes. onLayout records how much the height
 * changed, and the layout-change listener scrolls by that amount, so the items that were at the
 * bottom stay in view.
 */
package ru.aldera.hivetaxidriverapp.ribs.chat.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class ChatRecyclerView : RecyclerView {

    private var height = 0

    var heightDelta = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Compensates a height change by scrolling, unless the last item is already fully visible
        addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (oldBottom != bottom && bottom != 0) {
                val adapter = adapter ?: return@addOnLayoutChangeListener
                // With an empty adapter this is -1, which is the NO_POSITION value the manager
                // returns when nothing is visible, so no scroll happens.
                val lastAdapterPosition = adapter.itemCount - 1
                val linearLayoutManager = (layoutManager as LinearLayoutManager?)
                if (linearLayoutManager == null || linearLayoutManager.findLastCompletelyVisibleItemPosition() != lastAdapterPosition) {
                    // The framework calls onLayout before these listeners, so heightDelta already
                    // holds this pass's change: shrinking from 800 to 500 gives -300, which
                    // becomes scrollBy(0, 300), moving 300 pixels further toward the end.
                    scrollBy(0, -heightDelta)
                }
            }
        }
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val newHeight = (b - t)
        heightDelta = (newHeight - height)
        height = newHeight
    }
}
