/*
 * onClick looks up the router through the view model's presenter; requireRouter must return a
 * FreeRideRouter, or the cast fails.
 */
package tariffs

import app.inputmask.DebugListener
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.freeride.FreeRideRouter
import ru.aldera.hivetaxidriverapp.ribs.freeridetariffs.FreeRideTariffsView

/**
 * The tariff picker's toolbar back button, also handed to its list adapter as the way back to the
 * view. Back leaves the picker like the router's back does: the screen is dropped and the free
 * ride flow reset.
 */
class BackIconContent(val view: FreeRideTariffsView) : DebugListener {

    override fun onClick() {
        val router = (view.viewModel as TaximeterViewModel).presenter.requireRouter() as FreeRideRouter
        // The router is resolved before the tariffs screen is removed, and the flow is reset only
        // after that removal.
        Navigation.removeByTag("FreeRideTariffsRouter")
        router.resetFlow()
    }
}
