/*
 * Creates the order info view on the router's view model and removes itself from Navigation both
 * on back and on closeOrderInfo.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.SheetLifecycle
import app.ui.binding.OrderInfoBinding
import ride.orders.OrderInfoComponent
import ride.orders.OrderInfoInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

/**
 * The order info screen of one order (built by OrderInfoBuilder for an order id); the orders list
 * and the main router push it, and its interactor closes it once the order is gone or taken.
 */
class OrderInfoRouter(
    component: OrderInfoComponent
) : BaseViewRouter<OrderInfoView, OrderInfoInteractor, OrderInfoInteractor, OrderInfoComponent>(
    component
) {

    override fun createView(container: ViewGroup): SheetLifecycle {
        val binding = OrderInfoBinding.inflate(LayoutInflater.from(container.context), container, false)
        return OrderInfoView(binding, viewModel, container.context)
    }

    /** Back closes the screen like closeOrderInfo. */
    override fun isCacheable(): Boolean {
        // Back is always consumed here: the screen is removed and true is returned, so nothing
        // behind it handles the same press.
        closeOrderInfo()
        return true
    }

    fun closeOrderInfo() {
        // Back and outside callers both leave the stack through this one removal call.
        Navigation.removeRouter(this, true)
    }
}
