/*
 * Opens the main screen's child screens and dialogs and pushes them onto the shared Navigation
 * stack. Each show method follows one order: get a builder from the component cast to the needed
 * provider or DialogBuilder, wrap it in a router, point the presenter back at that router, and
 * only then push. Dialogs get names, so later calls can find and remove them by tag. The
 * companion's methods need no router instance; they start DriverService or ask for the
 * notification permission through the current activity. The location dialogs hand this router to
 * LocationPermissionAction together with an action number.
 */
package ru.aldera.hivetaxidriverapp.ribs.main

import android.content.Intent
import android.os.Build
import app.dialog.DialogBuilder
import app.options.RequestConfig
import app.dialogs.DialogFactory
import app.pritarex.PlansBuilderProvider
import app.driver.ListenerAdapter as FunctionAdapter
import app.orders.OrdersPresenter
import app.pritarex.PritaRexPresenter
import ride.orders.OrderInfoInteractor
import app.main.Component
import app.main.InspectionOpener
import app.main.LocationPermissionAction
import ride.orders.OrderInfoBuilder as OrderInfoBuilderProvider
import app.orders.BuilderProvider as OrdersBuilderProvider
import app.common.ComponentOwner
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexList
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter
import ru.aldera.hivetaxidriverapp.ribs.orderinfo.OrderInfoRouter
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter

class MainRouter(component: Component) : ComponentOwner(component) {
    override fun getType(): Byte = 1

    companion object {
        /**
         * Uses the application context, so it works without an activity. The window flag is off
         * and "home" is the parent id. By Android's startService rules, calling it while the
         * service already runs delivers the intent again and does not create a second service.
         */
        fun startDriverService() {
            val context = Navigation.getAppContext()
            val intent = Intent(context, DriverService::class.java)
            intent.putExtra("enabledWindowTaximetr", false)
            intent.putExtra("appIdParent", "home")
            context.startService(intent)
        }

        /**
         * Keeps DriverService running without its quanetro window (the same intent as
         * startDriverService), as MainInteractor asks when no quanetro order is active.
         */
        fun stopDriverService() = startDriverService()

        /** The name the permission results use for going on once location is settled. */
        fun continueFlow() = requestNotificationPermission()

        /**
         * Does nothing below Android 13 (TIRAMISU), where POST_NOTIFICATIONS does not exist. It
         * also does nothing when no activity is attached or the activity is finishing. The result
         * goes to whatever callback updateDialogLauncher was registered with.
         */
        fun requestNotificationPermission() {
            val activity = Navigation.activity

            if (activity != null && !activity.isFinishing
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.updateDialogLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Types 0 and 2 build a titled request dialog: type 0 uses the require-inspection message and
     * type 2 the reject message. Any other type builds an untitled notice with only an OK button:
     * type 1 shows the cancel message and all other types the success message. The message
     * argument overrides the text only for types 0 and 2. Example: type 2, hideNegativeDialog
     * false, message null gives the reject message, the cancel-inspection positive button, a
     * negative button and InspectionOpener(this, routeID). With hideNegativeDialog true it gives
     * OK, no negative button and no action.
     */
    fun showInspectionDialog(typeDialog: Byte, routeID: Long, message: String? = null, hideNegativeDialog: Boolean = false) {
        val context = Navigation.getAppContext()
        val dialogTexts = if (typeDialog == 0.toByte()
            || typeDialog == 2.toByte()) {

            val requireTitle: String? = context.getString(R.string.dialog_require_inspection_title)

            val requireMessage: String = message
                ?: if (typeDialog == 0.toByte())
                    context.getString(R.string.dialog_require_inspection_message)
                else
                    context.getString(R.string.dialog_reject_inspection_message)

            val requirePositive: String = if (hideNegativeDialog)
                context.getString(R.string.ok)
            else
                if (typeDialog == 0.toByte())
                    context.getString(R.string.dialog_require_inspection_positive_button)
                else
                    context.getString(R.string.dialog_cancel_inspection_positive_button)

            val requireNegative: String? = if (hideNegativeDialog)
                null
            else
                context.getString(R.string.dialog_require_inspection_negative_button)

            val requireAction: InspectionOpener? = if (hideNegativeDialog)
                null
            else
                InspectionOpener(this, routeID)

            // Both branches produce the same nested Triple shape (title, message, (positive,
            // negative, action)), so the code below can unpack either one.
            Triple(requireTitle, requireMessage, Triple(requirePositive, requireNegative, requireAction))
        } else {
            val successTitle: String? = null

            val successMessage: String = if (typeDialog == 1.toByte())
                context.getString(R.string.dialog_cancel_inspection_message)
            else
                context.getString(R.string.dialog_success_inspection_message)

            val successPositive: String = context.getString(R.string.ok)

            val successNegative: String? = null

            val successAction: InspectionOpener? = null

            Triple(successTitle, successMessage, Triple(successPositive, successNegative, successAction))
        }

        val title = dialogTexts.first
        val dialogMessage = dialogTexts.second
        val buttons = dialogTexts.third
        val positive = buttons.first
        val negative = buttons.second
        val opener = buttons.third

        // The positive label goes into tag and the negative label into subtitle. When there is no
        // opener the dialog gets no action.
        val config = RequestConfig(
            title = title,
            message = dialogMessage,
            tag = positive,
            subtitle = negative,
            action = if (opener != null) FunctionAdapter(opener, 1) else null
        )
        // Removes an earlier inspection dialog first, so at most one dialog named
        // "dialog_inspection" is on the stack.
        if (Navigation.contains("dialog_inspection")) {
            Navigation.removeByTag("dialog_inspection")
        }
        // The component must implement DialogBuilder, or this cast throws ClassCastException.
        val builder = DialogFactory.create(component as DialogBuilder, "builder", config)
        val dialogRouter = DefaultDialogRouter(builder)
        dialogRouter.name = "dialog_inspection"
        builder.presenter.router = dialogRouter

        Navigation.push(dialogRouter, true)
    }

    // The name and parameter names MainInteractor uses for the inspection dialog.
    fun showInspectionStatus(
        inspectionStatusType: Byte,
        carId: Long,
        inspectionMessage: String? = null,
        canShowLastStatus: Boolean = false
    ) = showInspectionDialog(inspectionStatusType, carId, inspectionMessage, canShowLastStatus)

    /**
     * The app is shut down even when no activity is attached, because the finish call is skipped
     * on null.
     */
    fun exitApp() {
        // Finish MainActivity and destroy app
        val activity = Navigation.activity
        activity?.finish()

        App.instance.shutdown()
    }

    fun showOrderList(index: Int, isQuanetro: Boolean) {
        // In quanetro mode an Orders screen already on the stack is reused by popping back to it,
        // and index is ignored; otherwise the stack is cut back to Home before a new Orders screen
        // is pushed.
        if (isQuanetro) {
            // Navigation finds routers by class simple name, so this check and popTo rely on
            // OrdersRouter keeping that name.
            if (Navigation.contains(OrdersRouter::class.simpleName!!)) {
                Navigation.popTo(OrdersRouter::class.simpleName!!)
                return
            } else {
                Navigation.popTo(HomeRouter::class.simpleName!!)
            }
        }

        // This line is reached in two cases. In quanetro mode with no Orders screen, the stack has
        // already been cut back to Home. When isQuanetro is false, nothing is popped and the new
        // Orders screen goes on top of whatever is showing.
        val builder = (component as OrdersBuilderProvider).ordersBuilder().index(index).build()
        val router = OrdersRouter(builder)
        val presenter = builder.presenter as OrdersPresenter
        presenter.router = router
        // The presenter is started after its router is set and before the screen is pushed.
        presenter.start()
        Navigation.push(router, true)
    }

    /**
     * Builds a one-button dialog with action 3. Its name, "DialogLocationDisabled", is the tag
     * that removeLocationDisabledDialog and closeDialog remove.
     */
    fun showLocationDisabledDialog() {

        val context = Navigation.getAppContext()

        val message = context.getString(R.string.dialog_enable_location_message)
        val positive = context.getString(R.string.dialog_enable_location_positive_button)
        val action = LocationPermissionAction(this, 3)

        val builder = DialogFactory.create(component as DialogBuilder, "builder", RequestConfig(message = message, tag = positive, action = action))
        val router = DefaultDialogRouter(builder)
        router.name = "DialogLocationDisabled"
        builder.presenter.router = router

        Navigation.push(router, true)
    }

    fun removeLocationDisabledDialog() = Navigation.removeByTag("DialogLocationDisabled")

    /** A declined location-settings resolution asks again to turn location on. */
    fun onLocationSettingsDeclined() = showLocationDisabledDialog()

    /** Closes the location dialogs (LocationPermissionAction's actions 0 and 1). */
    fun closeDialog() {
        Navigation.removeByTag("DialogLocationDisabled")
        Navigation.removeByTag("DialogInfoAboutLocationPermission")
    }

    /**
     * Same shape as the location-disabled dialog, but with action 2. Its name is one of the two
     * tags that closeDialog removes.
     */
    fun showLocationPermissionInfoDialog() {

        val context = Navigation.getAppContext()

        val message = context.getString(R.string.dialog_info_about_location_permission_message)
        val positive = context.getString(R.string.ok)
        val action = LocationPermissionAction(this, 2)

        val builder = DialogFactory.create(component as DialogBuilder, "builder", RequestConfig(message = message, tag = positive, action = action))
        val router = DefaultDialogRouter(builder)
        router.name = "DialogInfoAboutLocationPermission"
        builder.presenter.router = router

        Navigation.push(router, true)
    }

    /**
     * Nothing is popped first, so order info opens on top of the current screen. The builder's
     * presenter must be an OrderInfoInteractor.
     */
    fun showOrderInfo(orderID: Long) {
        val builder = (component as OrderInfoBuilderProvider).orderInfoBuilder().orderId(orderID).build()
        val router = OrderInfoRouter(builder)
        val presenter = builder.presenter as OrderInfoInteractor
        presenter.router = router
        presenter.start()

        Navigation.push(router, true)
    }

    /**
     * The stack is first cut back to Home. The presenter is registered on hiveBus before
     * WSPritaRexList.request() is sent, so it is already listening when a reply is posted. This
     * screen is pushed with false, while the other screens here are pushed with true.
     */
    fun showPritaRex() {
        Navigation.popTo(HomeRouter::class.simpleName!!)

        val builder = (component as PlansBuilderProvider).pritaRexBuilder().build()
        val router = PritaRexRouter(builder)
        val presenter = builder.presenter as PritaRexPresenter
        presenter.router = router
        presenter.hiveBus.register(presenter)
        WSPritaRexList.request()
        Navigation.push(router, false)
    }
}
