/*
 * Builds and closes the order-route map sheet. createView inflates dialog_map_sheet, requires
 * map_container and the label text view, and wraps the LinearLayout root in a
 * SwitchableLinearBinding for OrderRouteView. isCacheable and close dismiss the current view when
 * there is one; otherwise they call navigateBack, which removes the router from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderroute

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.ui.binding.SwitchableLinearBinding
import app.common.PresenterProvider
import app.common.SheetLifecycle
import orderroute.OrderRouteInteractor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.wiring.ProvidingFactory as GenericProvider

class OrderRouteRouter(
    presenterProvider: PresenterProvider
) : BaseViewRouter<OrderRouteView, OrderRouteInteractor, OrderRouteInteractor, GenericProvider>(
    presenterProvider
) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.dialog_map_sheet, parentViewGroup, false)
        // Every required child view must exist, otherwise the id of the first missing one is reported
        var missingId = R.id.map_container
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.map_container) != null) {
            missingId = R.id.tv_dialog_map_sheet_label
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_dialog_map_sheet_label) != null) {
                val root = view as LinearLayout
                return OrderRouteView(SwitchableLinearBinding(root, 0), viewModel, parentViewGroup.context)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isCacheable(): Boolean {
        val content = currentView as OrderRouteView?
        content?.dismiss() ?: navigateBack()
        return true
    }

    fun navigateBack() {
        // Removes the router without dismissing the sheet. OrderRouteView calls this when its
        // content is ready and when the order cannot be found.
        Navigation.removeRouter(this, true)
    }

    // Closing from the presenter goes the same way as back: through the sheet when it is shown.
    fun close() {
        isCacheable()
    }
}
