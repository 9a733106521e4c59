/*
 * Invokes callback when a downward scroll brings the last visible item near the end of a
 * LinearLayoutManager list. Empty lists, other layout managers and scrolls with dy of zero or less
 * do nothing. Both branches invoke callback, so it runs on every qualifying scroll event; loading
 * only ever moves from false to true.
 */
package app.inputmask

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(
    private val threshold: Int,
    private val callback: () -> Unit,
) : RecyclerView.OnScrollListener() {

    /** For the Java views, whose callback (ActivityTask) returns a value that is not used. */
    constructor(threshold: Int, callback: transactions.payments.ActivityTask) : this(threshold, { callback.invoke() })

    private var loading: Boolean? = null

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)

        rv.layoutManager?.also { lm ->
            val totalItemCount = lm.itemCount

            if (totalItemCount != 0) when (lm) {
                is LinearLayoutManager -> {
                    val lastVisiblePosition = lm.findLastVisibleItemPosition()
                    val completelyVisibleLastItemPosition = lm.findLastCompletelyVisibleItemPosition()

                    // With 50 items, the last visible at 45 and a threshold of 5, 50 - 45 = 5 ≤ 5
                    // triggers the callback.
                    if (dy > 0 && totalItemCount - lastVisiblePosition <= threshold) {
                        val isLoading = loading == false

                        if (isLoading) {
                            loading = true
                            callback()
                        } else {
                            callback()
                        }
                    }
                }
            }
        }
    }

}
