package ru.aldera.hivetaxidriverapp.ribs.payments

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.base.BaseNode
import app.common.PresenterProvider
import app.money.ui.HistoryDependencies
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentGetCredentials
import app.ui.binding.LinearLayoutBinding
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

/**
 * Router for the payments sheet: its presenter only keeps the chosen option; the money component
 * and the payment credentials are what the chosen payment screen is opened with.
 */
class PaymentsRouter(
    @JvmField val money: HistoryDependencies,
    @JvmField val payments: WSPaymentGetCredentials.Payments?,
    presenter: BaseNode
) : BaseViewRouter<PaymentsView, BaseNode, BaseNode, Any?>(PresenterProvider { presenter }) {
    init {
        presenter.router = this
    }

    override fun isCacheable(): Boolean {
        // Copied to a local so the null check and dismiss use one read of the property.
        val sheet = currentView
        // When shown as a sheet, dismissing it closes the screen; otherwise the router is removed
        // from navigation directly.
        if(sheet != null) sheet.dismiss()
        else Navigation.removeRouter(this, true)
        return true
    }

    override fun createView(container: ViewGroup): SheetLifecycle {
        // Inflated without attaching; the binding below needs the root to be a LinearLayout.
        val view = LayoutInflater.from(container.context).inflate(R.layout.view_payments, container, false)
        // The layout must contain the title view expected by the binding.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_view_payments_title) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_view_payments_title))
        }
        val binding = LinearLayoutBinding(view as LinearLayout)
        return PaymentsView(binding, viewModel, container.context)
    }
}
