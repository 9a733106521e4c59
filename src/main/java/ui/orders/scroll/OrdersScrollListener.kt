package ui.orders.scroll

import androidx.recyclerview.widget.RecyclerView
import ru.aldera.hivetaxidriverapp.ribs.orders.view.OrdersListView

class OrdersScrollListener(
    private val view: OrdersListView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recycler, dx, dy)
        // Scrolling down (positive dy) passes true and scrolling up passes false; a null presenter
        // skips the call.
        view.presenter?.invoke(dy > 0)
    }

    override fun onScrollStateChanged(recycler: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recycler, newState)
        // When the content is shorter than the list, onScrolled never reports movement, so the
        // drag state stands in for scroll direction.
        if (recycler.computeVerticalScrollRange() < recycler.height) {
            view.presenter?.invoke(newState == RecyclerView.SCROLL_STATE_DRAGGING)
        }
    }
}
