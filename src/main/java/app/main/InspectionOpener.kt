/*
 * Opens the inspection screen for the given route id when called as a no-argument function. It
 * builds the inspection component from the main router's component, binds a new InspectionRouter
 * to its presenter, sends a shift-end request and pushes the router.
 */
package app.main

import inspection.view.InspectionBuilderProvider
import inspection.view.InspectionPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftEnd
import ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionRouter
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter

class InspectionOpener(private val router: MainRouter, private val routeId: Long) : () -> Unit {

    override fun invoke() {
        // The cast throws ClassCastException if the main component is not an
        // InspectionBuilderProvider.
        val builder = (router.component as InspectionBuilderProvider)
                .createBuilder()
                .withInspectionId(routeId)
                .build()

        val interactor = InspectionRouter(builder)
        (builder.presenter as InspectionPresenter).router = interactor
        WSShiftEnd.request()
        Navigation.push(interactor, true)
    }
}
