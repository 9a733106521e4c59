package app.orders

import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView
import kotlin.jvm.internal.Lambda

/**
 * Every kind opens the same order, and the view's viewModel must be an OrdersPresenter.
 */
internal class OrderIdListener(
    private val view: OrdersView,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Long, Unit> {

    override fun invoke(orderId: Long) {
        when (kind) {
            0 -> {
                (view.viewModel as OrdersPresenter).openOrder(orderId)
            }
            1 -> {
                (view.viewModel as OrdersPresenter).openOrder(orderId)
            }
            else -> {
                (view.viewModel as OrdersPresenter).openOrder(orderId)
            }
        }
    }
}
