/*
 * Holds the tariff options and the selected option ids for the free-ride options screen. On back
 * it removes that screen from navigation, and it resets the parent flow when only one tariff
 * exists.
 */
package app.options2

import app.builder.FreeRideTariffsPresenter
import app.common.RibInteractor
import app.presenter.BasePresenter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption
import ru.aldera.hivetaxidriverapp.ribs.freeride.FreeRideRouter

class FreeRideOptionsInteractor(
        private val options: List<Any>,
        private val parentComponent: FreeRideTariffsPresenter
) : BasePresenter(), RibInteractor {

    private val selected = HashSet<Long>()

    // The names the options screen and its router use.
    @Suppress("UNCHECKED_CAST")
    val tariffOptions: List<WS_ClientTariffOption>
        get() = options as List<WS_ClientTariffOption>
    /**
     * Returns the same mutable set each time, so changes made by callers persist across reads.
     */
    val selectedOptions: HashSet<Long>
        get() = selected
    val tariffsPresenter: FreeRideTariffsPresenter
        get() = parentComponent

    fun onBack() = routeToOptionsIfSingle()

    /**
     * Both casts throw ClassCastException if the parent's router is not a FreeRideRouter. With
     * exactly one tariff the flow resets; with zero or several tariffs only the options entry is
     * removed.
     */
    fun routeToOptionsIfSingle() {
        (parentComponent.getRouter() as FreeRideRouter).let { parentRouter ->
            Navigation.removeByTag("FreeRideOptionsRouter")
            val s = parentComponent.tariffs.size
            if (s == 1) (parentComponent.getRouter() as FreeRideRouter).resetFlow()
        }
    }

}
