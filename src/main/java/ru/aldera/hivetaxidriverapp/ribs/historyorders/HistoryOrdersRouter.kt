/*
 * Opens and closes the history orders screen. isCacheable, and goBack through it, removes this
 * router from Navigation with no dismiss step. createView inflates view_history_orders and
 * requires an app bar, an orders RecyclerView and a Toolbar, checked in that order. It then builds
 * a HistoryOrdersView over a HistoryOrdersBinding of the last two, and it throws naming the first
 * absent id if any is missing.
 */
package ru.aldera.hivetaxidriverapp.ribs.historyorders

import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import layouts.HistoryOrdersBinding
import orders.sync.HistoryOrdersInteractor
import orders.sync.OrdersSession
import app.common.PresenterProvider
import app.common.SheetLifecycle as RibView
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

class HistoryOrdersRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<HistoryOrdersView, OrdersSession, OrdersSession, HistoryOrdersInteractor?>(presenterProvider) {

    /**
     * Unlike the bottom-sheet routers, this one has no currentView check: the router is always
     * removed and true is always returned.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener), the same way as back. */
    fun goBack() {
        // The Boolean result of isCacheable is discarded.
        isCacheable()
    }

    /**
     * Creates view.
     *
     * @param container context to inflate and layout params.
     */
    override fun createView(container: ViewGroup): RibView {
        val view = LayoutInflater.from(container.context).inflate(R.layout.view_history_orders, container, false)
        // Id of the required view looked up last; reported if that view is missing
        var missingId = R.id.abl_history_orders
        // The app bar must be present but is not passed to the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.abl_history_orders) != null) {
            missingId = R.id.rv_history_orders
            val ordersList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_history_orders)
            if (ordersList != null) {
                missingId = R.id.toolbar_history_orders
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_history_orders)
                if (toolbar != null) {
                    // The layout root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    val binding = HistoryOrdersBinding(view as LinearLayout, ordersList, toolbar)
                    return HistoryOrdersView(
                        binding,
                        viewModel,
                        container.context
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
