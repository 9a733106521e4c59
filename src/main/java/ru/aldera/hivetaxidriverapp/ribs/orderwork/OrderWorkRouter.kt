package ru.aldera.hivetaxidriverapp.ribs.orderwork

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.OrderWorkBinding
import app.orderwork.OrderWorkComponent
import app.orderwork.OrderWorkPresenter
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class OrderWorkRouter
constructor(presenterProvider: PresenterProvider) :
    BaseViewRouter<OrderWorkView, OrderWorkPresenter, OrderWorkPresenter, OrderWorkComponent>(
        presenterProvider
    ) {
    override fun createView(parent: ViewGroup): SheetLifecycle {
        val binding = OrderWorkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The view is built with actionState 2 already set and its action (and cancel) enabled.
        return OrderWorkView(binding, viewModel, parent.context).also { it.actionState = 2; it.actionEnabled = true }
    }

    // Reading this property also removes the router from navigation, so every read has that side
    // effect before true is returned.
    override fun isCacheable(): Boolean {
            navigateBack()
            return true
        }

    /**
     * Убираем роутер из навигации
     */
    fun navigateBack() {
        Navigation.removeRouter(this, true)
    }

    /** navigateBack under the name the toolbar's back listener (BackClickListener) uses. */
    fun close() = navigateBack()
}
