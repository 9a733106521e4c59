package stats

import app.common.RibInteractor
import app.driver.orders.DriverState
import app.presenter.BasePresenter
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * Presenter of the driver's statistics, built by app.history.ServiceFactory (kind 1) from its
 * type, the driver state and the bus; no screen in the tree reads more of it.
 */
class DriverStatsViewModel(val type: Byte, val driverState: DriverState, val bus: HiveBus) : BasePresenter(), RibInteractor
