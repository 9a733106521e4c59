/*
 * Builds the Home view and opens screens on top of it: the avatar camera and the dialogs for
 * exiting and for a lost connection. Each opened screen is built from this router's component,
 * cast to the builder interface it needs. Its router is set on its presenter, and then it is
 * pushed on Navigation. Dialogs carry a name, and a dialog whose name is already on the stack is
 * not opened again.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.camera.CameraHolder
import app.camera.CameraPhotoBuilder
import app.camera.CameraPhotoCallback
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.dialog.DialogBuilder
import app.dialog.DialogComponent
import app.dialogs.DialogFactory
import app.driver.DriverComponent
import app.driver.HomeInteractor
import app.options.RequestConfig
import app.ui.binding.HomeViewBinding
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter

/**
 * Router of the Home screen, the bottom of the screen stack (tag "HomeRouter"); its component is
 * the driver component, from which the screens opened from Home take their builders.
 */
class HomeRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<HomeView, HomeInteractor, HomeInteractor, DriverComponent>(presenterProvider) {

    override fun createView(container: ViewGroup): SheetLifecycle {
        val binding = HomeViewBinding.inflate(LayoutInflater.from(container.context), container, false)
        return HomeView(binding, viewModel, container.context)
    }

    /**
     * Back on Home closes the drawer when it is open; otherwise it is not consumed.
     */
    override fun isCacheable(): Boolean {
        // Without a current HomeView there is no drawer to check, and back is reported as not
        // consumed.
        val drawer = ((currentView as? HomeView)?.binding ?: return false).drawer
        // The same gravity value is used for the check and the close, so only that one drawer is
        // handled.
        if (drawer.isDrawerOpen(8388611)) {
            drawer.closeDrawer(8388611)
            return true
        }
        return false
    }

    /**
     * Opens the front camera for the driver's avatar (photo type 6); the photo goes back to the Home
     * interactor, which opens the avatar preview.
     */
    fun openCameraPhoto() {
        // The component must implement CameraPhotoBuilder and its presenter CameraPhotoCallback,
        // so the photo is delivered to that presenter, not to this router.
        val camera = (component as CameraPhotoBuilder).cameraPhotoBuilder()
            .photoType(6.toByte())
            .callback(component.presenter as CameraPhotoCallback)
            .buildCamera()
        val cameraRouter = CameraPhotoRouter(camera)
        (camera.presenter as CameraHolder).router = cameraRouter
        Navigation.push(cameraRouter, true)
    }

    /**
     * Asks before closing the app while on shift. With seconds given (the network is down), the
     * message tells how many seconds remain before the app may be closed, and only OK is offered.
     */
    fun showExitDialog(seconds: String?) {
        val context = Navigation.getAppContext()
        // Example: seconds "15" fills the wait message's argument. No positive action or negative
        // text is passed in this branch.
        val config = if (seconds != null) {
            RequestConfig(
                message = context.getString(R.string.home_exit_wait_message, seconds),
                positiveText = context.getString(R.string.ok)
            )
        } else {
            // Yes finishes the current activity, when there is one, and then shuts down the App
            // instance; No is given no action.
            RequestConfig(
                message = context.getString(R.string.home_exit_message),
                positiveText = context.getString(R.string.yes),
                negativeText = context.getString(R.string.no),
                positiveAction = {
                    Navigation.activity?.finish()
                    App.instance.shutdown()
                }
            )
        }
        showDialog(config, "DialogExit")
    }

    /**
     * Both network error entry points end here under one name, so a second call while this dialog
     * is on the stack opens nothing.
     */
    fun showConnectionError() {
        val context = Navigation.getAppContext()
        showDialog(
            RequestConfig(
                message = context.getString(R.string.message_network_not_available),
                positiveText = context.getString(R.string.ok)
            ),
            "DialogConnectionError"
        )
    }

    fun showNetworkUnavailable() = showConnectionError()

    private fun showDialog(config: RequestConfig, name: String) {
        // Example: two lost-connection events in a row push one dialog, because the second finds
        // DialogConnectionError already on the stack.
        if (Navigation.contains(name)) return
        val dialog = DialogFactory.create(component as DialogBuilder, "builder", config)
        val dialogRouter = DefaultDialogRouter(dialog)
        // The name is set before the push, so later contains checks find this dialog.
        dialogRouter.name = name
        (dialog.presenter as DialogComponent).router = dialogRouter
        Navigation.push(dialogRouter, true)
    }
}
