/*
 * One View.OnClickListener class serves many screens. The constructor takes a target object and a
 * kind number, and onClick casts the target to the type that kind expects and acts on it. Only
 * kinds 0, 2, 5 to 9 and 11 to 14 have branches; any other kind does nothing, since the when has
 * no else. A kind paired with the wrong target fails with a ClassCastException at click time, not
 * at construction. Both ticket branches end in showCreateTicket.
 */
package app.camera

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import app.dialog.DialogBuilder
import app.dialog.DialogComponent
import app.dialogs.DialogFactory
import app.jalsaren.TicketInfoContract
import app.jalsaren.TicketInfoPresenter
import app.obnobex.ObnoBexPresenter
import app.offer.OfferActionListener
import app.options.RequestConfig
import app.prinono.ticket.PresenterArguments
import app.prinono.ticket.PresenterCallbacks
import app.prinono.ticket.PrinonoCreateTicketPresenter
import app.prinono.ticket.TicketSpec
import app.ui.binding.ConstraintBinding
import app.wiring.ObnoBexComponent
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket.PrinonoCreateTicketRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoView
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexRouter
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexView
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.camera.core.ImageCapture
import app.chooseaddress.ChooseAddressBuilder
import app.chooseaddress.router.ChooseAddressRouterFactory
import java.util.concurrent.Executor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAutoOfferSetMaxRadius
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderChat
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewApply
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoView
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListView
import ru.aldera.hivetaxidriverapp.ribs.filter.FilterView
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroView
import ru.aldera.hivetaxidriverapp.ribs.registration.RegNumKeyboardController
import ui.addresslist.EditAddressAdapter

/**
 * Shared click listener; kind selects what a click on the view does with target.
 */
class ViewClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The camera's shutter: the capture goes to a new file in the photo folder, and
            // PhotoSaveCallback takes it from there.
            0 -> {
                val cameraView = target as CameraPhotoView
                val holder = cameraView.viewModel as CameraHolder
                // If the external folder is unavailable, the click returns before any file is
                // made, so the shutter does nothing.
                val dir = holder.storage.dir() ?: return
                val file = PhotoStorage.newFile(dir, ".jpg")
                // A null imageCapture, as before the camera is bound, skips the capture. The
                // callback runs on the holder's lazily made executor, not on the main thread.
                cameraView.imageCapture?.takePicture(
                    ImageCapture.OutputFileOptions.Builder(file).build(),
                    holder.cameraExecutorLazy.value as Executor,
                    PhotoSaveCallback(file, cameraView)
                )
            }
            // The connection state icon tells what is missing: state 0 is GPS, any other the
            // network.
            2 -> {
                val stateView = target as ConnectionStateView
                // state is a byte compared as an int, so only exactly 0 means GPS; state 1 or 2
                // both show the network message.
                val message = if (stateView.state.toInt() == 0) R.string.message_gps_not_available else R.string.message_network_not_available
                Toast.makeText(stateView.context, message, Toast.LENGTH_SHORT).show()
            }
            // Cancel of the navigator choice dialog.
            5 -> (target as Dialog).dismiss()
            // The list's add button opens the address picker; the picked address comes back to the
            // list presenter.
            6 -> {
                // The list's presenter serves twice: its router's component builds the picker, and
                // it is also the callback that receives the chosen address.
                val presenter = (target as EditAddressAdapter).view.viewModel
                val router = ChooseAddressRouterFactory().buildRouter(
                    presenter.requireRouter().component as ChooseAddressBuilder,
                    chooseAddressSuccessCallback = presenter
                )
                Navigation.push(router, true)
            }
            // The done button hands the edited route to the list's listener.
            7 -> {
                val presenter = (target as EditAddressListView).viewModel
                // addresses.value is read at the moment of the click, so the listener gets the
                // route as it stands then.
                presenter.listener.submitOrder(presenter.addresses.value)
            }
            // The exit row closes the stop list.
            8 -> Navigation.removeRouter("StopListRouter")
            // The filter switch: its new state is stored, then the orders filter is applied again
            // and the auto-offer radius sent, as when a template is selected.
            9 -> {
                val state = (target as FilterView).viewModel.state
                // copy keeps every other radar setting and changes only isFilterEnabled. That
                // value is read from the switch after it has toggled, since CompoundButton toggles
                // before it calls its click listener.
                state.saveRadarSettings(state.radarSettings.copy(isFilterEnabled = (view as CompoundButton).isChecked))
                // Both requests go out only after the new flag is saved.
                WSOrderViewApply.request("driver.current")
                WSAutoOfferSetMaxRadius.request()
            }
            // The chat button asks the server for the order's chat once; the answer opens it.
            11 -> {
                val interactor = (target as QuanetroView).viewModel
                // The flag is set before the request, so quick repeat taps send only one request;
                // nothing in this branch sets it back.
                if (!interactor.chatShown) {
                    interactor.chatShown = true
                    WSOrderChat.request(interactor.orderId)
                }
            }
            // The ticket info's action button: type 0 calls the client, type 1 asks before closing
            // the ticket, type 2 opens the create-ticket form again with the ticket's route, tags
            // and cost; the new ticket goes to the info presenter (onTicketSelected).
            12 -> {
                val presenter = (target as PrinonoTicketInfoView).viewModel as TicketInfoPresenter
                val router = presenter.router as PrinonoTicketInfoRouter
                // ticketType is a byte; every value other than 0 and 1 falls to the form branch.
                when (presenter.ticketType.toInt()) {
                    // Without a loaded result or phone the let is skipped and the tap does
                    // nothing. ACTION_DIAL only opens the dialer with the number filled in and
                    // places no call.
                    0 -> presenter.resultState.value?.phone?.let {
                        target.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                    1 -> {
                        val context = Navigation.getAppContext()
                        // The yes action is an OfferActionListener on the ticket info router with
                        // 2; the config's null slots stay unset.
                        val config = RequestConfig(context.getString(R.string.prinono_ticket_info_button_close), null, context.getString(R.string.yes),
                            context.getString(R.string.no), OfferActionListener(router, 2), null, null, 992)
                        val dialog = DialogFactory.create(router.component as DialogBuilder, "builder", config)
                        // The dialog's presenter gets its router before the push, so it already
                        // holds it when the dialog shows.
                        val dialogRouter = DefaultDialogRouter(dialog)
                        (dialog.presenter as DialogComponent).router = dialogRouter
                        Navigation.push(dialogRouter, true)
                    }
                    else -> {
                        val ticket = presenter.ticketResult
                        // tags is one comma-joined string split back into a list, so "a,b" gives
                        // [a, b], and null tags stay null. A missing ticket falls back to all-null
                        // arguments, which give an empty form.
                        val arguments = ticket?.let { PresenterArguments(it.originId, it.destinationId, null, null, it.tags?.split(","), it.cost) }
                            ?: PresenterArguments(null, null, null, null, null, null)
                        // A closed ticket's info is opened from the history, whose component builds the form.
                        showCreateTicket((router.component as TicketInfoContract).ticketsScreenBuilder().withArguments(arguments)
                            .withCallbacks(presenter).buildPrinonoTicket())
                    }
                }
            }
            // The tickets screen's action opens the create-ticket form; the new ticket goes to the
            // tickets presenter (onTicketSelected), which opens the history.
            13 -> {
                val presenter = (target as ObnoBexView).viewModel as ObnoBexPresenter
                // Two casts, of the presenter's router and then of its component, reach the
                // ObnoBexComponent whose graph, scope and home build the form's spec.
                val component = (presenter.router as ObnoBexRouter).component as ObnoBexComponent
                // A ConstraintBinding over that component serves as the TicketSpec. The tickets
                // presenter also acts as the form's callbacks, and all-null arguments start a
                // blank form.
                openCreateTicket(ConstraintBinding(component.graph, component.scope, component.home, component, null, 9), presenter,
                    PresenterArguments(null, null, null, null, null, null))
            }
            // The tapped view itself is passed to the controller.
            14 -> (target as RegNumKeyboardController).closeKeyboard(view)
        }
    }
}

// Builds the create-ticket form from the spec, loads its cars and price, and shows it.
private fun openCreateTicket(spec: TicketSpec, callbacks: PresenterCallbacks, arguments: PresenterArguments) =
    showCreateTicket(spec.setConfig(arguments).setOptions(callbacks).buildTicketPresenter())

/**
 * The presenter gets its router before startLoading and before the push, so anything the load or
 * the shown screen does through the router finds it set.
 */
private fun showCreateTicket(component: app.common.PresenterProvider) {
    val router = PrinonoCreateTicketRouter(component)
    val presenter = component.presenter as PrinonoCreateTicketPresenter
    presenter.router = router
    presenter.startLoading()
    Navigation.push(router, true)
}
