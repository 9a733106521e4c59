/*
 * Turns each location state reported to the main screen into a UI reaction. Location-off and
 * permission states show or remove dialogs through MainRouter. A fake-GPS state starts
 * DriverService and then pushes an error dialog built for the main router.
 */
package app.main

import android.content.Intent
import app.location.GpsState
import app.location.LocationState
import app.dialogs.DialogFactory
import app.options.RequestConfig
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter

class GpsStateHandler(private val presenter: MainInteractor) {

    suspend fun handle(state: LocationState) {
        // Each dialog branch casts presenter.router to MainRouter, so a router of another type
        // throws ClassCastException; states other than the four listed cause no action.
        when (state) {
            GpsState.LOCATION_DISABLED -> (presenter.router as MainRouter).showLocationDisabledDialog()
            GpsState.LOCATION_ENABLED -> (presenter.router as MainRouter).removeLocationDisabledDialog()
            GpsState.PERMISSION_REQUIRED -> (presenter.router as MainRouter).showLocationPermissionInfoDialog()

            GpsState.FAKE_GPS -> {
                val context = Navigation.getAppContext()
                // The service is started with the taximeter-window extra set to false and the
                // parent id set to "home".
                context.startService(Intent(context, DriverService::class.java).apply {
                    putExtra("enabledWindowTaximetr", false)
                    putExtra("appIdParent", "home")
                })

                // The dialog gets a title, an error message and only a negative button, whose
                // clicks go to a FakeGpsListener given the app context and the main router.
                val config = RequestConfig(
                        context.getString(R.string.title_value_error),
                        context.getString(R.string.error_fake_gps),
                        negative = context.getString(R.string.ffg_go_menu_develop),
                        listener = FakeGpsListener(context, presenter.router)
                )

                // The dialog component is built from the main router's component, and its
                // presenter is given the new router before the push, so it already holds its
                // router when the dialog is shown.
                val component = DialogFactory.createDialog(presenter.router.component, config)
                val router = DefaultDialogRouter(component).apply { tag = "DialogFakeGps" }
                val dialogPresenter = component.presenter
                dialogPresenter.router = router

                Navigation.push(router, false)
            }
            else -> Unit
        }
    }
}
