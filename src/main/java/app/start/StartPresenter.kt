/*
 * Waits for the start screen's session to settle and then moves on to MainActivity. A PIN check
 * without error, a forced-update event, or an already signed-in session at start each lead to
 * openMain. The activity field is the only state: openMain clears it before navigating, so the
 * first trigger wins and later ones return. onDestroy unregisters from the bus and drops the
 * activity.
 */
package app.start

import android.content.Intent
import app.config.RemoteConfig
import app.driver.orders.DriverState
import app.driver.orders.SessionStore
import app.presenter.BasePresenter
import com.squareup.otto.Subscribe
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.domain.bus.BusFValidatePin
import ru.aldera.hivetaxidriverapp.domain.bus.BusForceUpdateApp
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart

/**
 * Presenter of the start screen (ActivityStart), kept on the Navigation stack by StartRouter so that
 * it outlives a configuration change. The screen's work is done by ActivityStart and
 * ServerListListener; once the session started there has its auth reply (so the forced-update state
 * is known), or at once when that session is already signed in, this hands on to MainActivity and
 * finishes the start screen.
 */
class StartPresenter(
    val centralLoginHelper: CentralLoginHelper,
    val driverState: DriverState,
    val sessionStore: SessionStore,
    val remoteConfig: RemoteConfig,
) : BasePresenter() {

    // The current start screen, set by ActivityTask kind 10 for each (re)created activity.
    @JvmField
    var activity: ActivityStart? = null

    @Subscribe
    fun onBusFValidatePin(event: BusFValidatePin) {
        // A reply that carries an error leaves the start screen in place.
        if (event.error == null) openMain()
    }

    // A forced update also goes on to MainActivity, which shows the update dialog.
    @Subscribe
    fun onBusForceUpdateApp(event: BusForceUpdateApp) {
        openMain()
    }

    /** As the start screen starts the session: one that is already signed in sends no auth reply, so the start goes on now. */
    fun onSessionStart() {
        // Needs both an active app and a non-zero employee id; with an id of 0 it waits for the
        // bus events instead.
        if (App.active && driverState.employeeId != 0L) openMain()
    }

    private fun openMain() {
        // With no activity attached, whether between recreations or after an earlier hand-off, the
        // event is dropped.
        val start = activity ?: return
        // Once only: a successful auth posts BusFValidatePin twice.
        activity = null
        start.startActivity(Intent(start, MainActivity::class.java))
        start.finish()
    }

    override fun onDestroy() {
        // Unregisters before clearing the activity, so no further bus event reaches this
        // presenter.
        App.instance.container.getBus().unregister(this)
        activity = null
        super.onDestroy()
    }
}
