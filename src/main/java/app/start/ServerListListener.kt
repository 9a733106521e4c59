/*
 * Receives the result of the central server-list request and decides which screen the start
 * activity moves to; the server list itself is not read. A success branches on
 * DriverState.filteredList and the stored identity, while an error always opens registration and
 * closes the activity.
 */
package app.start

import android.content.Intent
import app.wiring.SessionComponent3
import app.util2.DriverServiceModule
import app.background.DriverServicePresenter
import app.tracking.QuanetroTask
import app.imageloader.CarInfoCallback
import app.driver.orders.DriverState
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityInitPin
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityStartRegistration
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart
import java.util.Timer
import java.util.TimerTask

class ServerListListener(private val activity: ActivityStart) : CentralLoginHelper.Listener {
    override fun onGotServerList(servers: List<String>) {
        // With the countries loaded, a stored identity leads to the driver service and none leads
        // to registration. Without them, countries are fetched or the start screen is shown.
        val pid = DriverState.filteredList
        if (pid != null) {
            if (App.instance.container.getSessionStore().identity != null) {
                // A stored "other" preference of "car" with no PIN entered yet opens the PIN
                // screen and stops here; a missing preference counts as "worker" and falls
                // through.
                if (App.instance.container.getSessionStore().prefs.getString("other", "worker") == "car" && !App.pinEntered) {
                    val intent = Intent(activity.applicationContext, ActivityInitPin::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    activity.applicationContext.startActivity(intent)
                    activity.finish()
                    return
                }
                // A new session component is built from the app container and a fresh
                // DriverServiceModule, and the router and the presenter both come from it.
                val appComponent = App.instance.container
                val module = DriverServiceModule()
                val component = SessionComponent3(appComponent.appComponentImpl, module)
                val router = DriverServiceRouter(component)
                val presenter = component.presenter() as DriverServicePresenter
                // The router is assigned before the session starts.
                presenter.router = router
                (activity.presenter.value as StartPresenter).onSessionStart()
                presenter.startSession()
                Navigation.push(router, true)
                val timer = Timer()
                val timerTask: TimerTask = QuanetroTask(activity, 1)
                // QuanetroTask runs at once and then every 300 ms, and the timer is kept on
                // activity.refreshTimer.
                timer.schedule(timerTask, 0, 300)
                activity.refreshTimer = timer
            } else {
                ActivityStartRegistration.start(activity.applicationContext)
                activity.finish()
            }
        } else {
            val api = App.instance.container.getApiProvider().hiveApi
            // Countries are requested only when the API client exists, with the reply going to
            // CarInfoCallback(activity, 10); without a client the start screen is shown.
            if (DriverState.filteredList == null && api != null) {
                (api.countries as retrofit2.Call<Any?>).enqueue(CarInfoCallback(activity, 10))
            } else {
                activity.initStartScreen()
            }
        }
    }

    override fun onError() {
        ActivityStartRegistration.start(activity)
        activity.finish()
    }
}
