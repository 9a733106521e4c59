/*
 * Builds the ticket-tags bottom sheet from its inflated layout and decides how the router leaves
 * navigation. When asked whether it is cacheable, it tears itself down first: a shown sheet is
 * dismissed, otherwise the router is removed from Navigation at once.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhiketickettags

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.HitchhikeTicketTagsBinding
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.di.services.TicketTagsComponent
import app.wiring.ServiceRegistry

class PrinonoTicketTagsRouter(component: PresenterProvider) :
    BaseViewRouter<PrinonoTicketTagsView, TicketTagsComponent, TicketTagsComponent, ServiceRegistry>(component) {

    override fun createView(container: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(container.context).inflate(R.layout.view_prinono_ticket_type, container, false)
        val binding = HitchhikeTicketTagsBinding.bind(view)
        // The sheet shares this router's viewModel, so the sheet and the router act on the same
        // tags state.
        return PrinonoTicketTagsView(binding, viewModel, container.context)
    }

    override fun isCacheable(): Boolean {
        // Dismiss the sheet if it is shown, otherwise drop the router directly
        val view = currentView
        if (view != null) {
            view.dismiss()
        } else {
            Navigation.removeRouter(this, true)
        }
        // The teardown above runs on every call, and true is returned each time.
        return true
    }
}
