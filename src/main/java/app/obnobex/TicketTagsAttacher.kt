/*
 * Builds the tag picker screen and pushes it. The component is built with the current
 * presenter.tags, and the parent component's presenter serves as its callback. The new router is
 * then assigned to the picker's presenter before the push.
 */
package app.obnobex

import app.di.services.TicketTagsBuilder
import app.di.services.TicketTagsComponent
import app.di.services.TicketTagsListener
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketickettags.PrinonoTicketTagsRouter

class TicketTagsAttacher(
    private val presenter: ObnoBexPresenter
) {
    fun run() {
        val path = presenter.router as ObnoBexRouter
        // These casts throw if the router's component does not implement TicketTagsBuilder, or if
        // its presenter does not implement TicketTagsListener.
        val ticketTagsBuilder = path.component as TicketTagsBuilder
        val address = presenter.tags
        val outer = path.component.presenter as TicketTagsListener
        val parent =
            ticketTagsBuilder.ticketTagsComponentBuilder().tags(address).callback(outer).build()
        val newRouter = PrinonoTicketTagsRouter(parent)
        val offset =
            parent.presenter as TicketTagsComponent
        // The picker's presenter receives its router here, before Navigation.push shows the
        // screen.
        offset.router = newRouter
        Navigation.push(newRouter, true)
    }
}
