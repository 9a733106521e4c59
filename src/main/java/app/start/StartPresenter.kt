package app.start

import app.config.RemoteConfig
import app.driver.orders.DriverState
import app.driver.orders.SessionStore
import app.presenter.BasePresenter
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper

/**
 * Presenter of the start screen (ActivityStart), kept on the Navigation stack by StartRouter so that
 * it outlives a configuration change. The screen's work is done by ActivityStart and
 * ServerListListener.
 */
class StartPresenter(
    val centralLoginHelper: CentralLoginHelper,
    val driverState: DriverState,
    val sessionStore: SessionStore,
    val remoteConfig: RemoteConfig,
) : BasePresenter()
