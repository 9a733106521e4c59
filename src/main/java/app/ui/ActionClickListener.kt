/*
 * Routes clicks from many screens through one listener. The type given at construction picks a
 * branch, and that branch casts owner and item to the adapter, view, dialog or data it needs. Most
 * branches only forward an id or value from the item to a callback held by the owner. Others
 * update a selection, send a socket request, swap routers in Navigation, or change list and view
 * state. The casts are unchecked, so a listener built with the wrong owner or item for its type
 * throws ClassCastException when clicked.
 */
package app.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AddressSearchAdapter as AddressPredictionsAdapter
import app.candidates.CandidatesAdapter
import app.candidatesmodel.Candidate
import app.cars.items.CarListItems as CarsInteractor
import app.car.CarModel as CarItem
import app.chat.ChatInteractor
import history.OrderHistoryAdapter as ChatListAdapter
import app.address2.AddressEntry as ChatListItem
import app.chatmessages.ChatMessagesAdapter
import app.chat.model.ChatMessage
import app.chat.model.MessageStatus
import app.chat.model.MessageType
import app.chooseaddress.ChooseAddressPresenter as ChooseAddressInteractor
import app.ui.binding.ViewChatBinding
import tariffs.TariffsAdapter as FreeRideTariffsAdapter
import tariffs.TaximeterViewModel as FreeRideTariffsInteractor
import databinding.ViewChooseAddressBinding
import app.dialog.DialogBuilder as DefaultDialogBuilder
import app.dialog.DialogComponent as DefaultDialogInteractor
import app.dialog.ClickListener as DialogAction
import app.options.RequestConfig as DialogData
import app.dialogs.DialogFactory as DialogComponents
import app.pritarex.DriverPlanItemsAdapter
import app.pritarex.PritaRexPresenter as PritaRexInteractor
import app.plan.DriverPlanItem
import prinono.list.PrinonoAdapter as FeedbackAdapter
import app.tickets.Ticket as Feedback
import app.util2.CarsInteractor as PrinonoCarsInteractor
import app.hitchhikecarsmodel.PrinonoCarItem
import app.ids.IdGenerator
import app.main.Component as MainComponent
import app.driver.orders.AddressItem as OrderAddress
import app.driver.orders.FareCalculator as QuanetroOrder
import app.util.startNavigation
import app.online.OnlineAdapter
import app.onlinemodel.OnlineItem
import ui.addresslist.EditAddressAdapter as RemovableItemsAdapter
import ui.addresslist.NearestAddressPresenter as RemovableItemsInteractor
import app.selection.SelectionAdapter
import app.selectionmodel.SelectionItem
import app.shifts.ShiftCandidatesAdapter
import app.shiftsmodel.ShiftCandidate
import app.stands.StandViewHolder
import app.stands.StandsPresenter as StandsInteractor
import standdata.StandListItem as Stand
import quanetro.QuanetroHiveInteractor
import app.textitems.TextItemsAdapter
import app.textitemsmodel.TextItem
import ui.history.HistoryListAdapter as TicketsAdapter
import app.ticket.Ticket
import app.di.services.TicketTagsComponent as PrinonoTicketTagsInteractor
import app.tickettagsmodel.TicketTag
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.HOrderInfoAddress2
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftBegin
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSStandsRegister
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSStandsUnregister
import ru.aldera.hivetaxidriverapp.ribs.cars.CarsRouter
import ru.aldera.hivetaxidriverapp.ribs.cars.CarsView
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatView
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecars.PrinonoCarsRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecars.PrinonoCarsView
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketickettags.PrinonoTicketTagsView
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.ribs.stoplist.StopListView
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveRouter

/**
 * There is no branch for type 1. Like any value outside 0 to 21, it falls through to the feedback
 * branch at the end.
 */
class ActionClickListener(
    val type: Int,
    val owner: Any,
    val item: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val tariffsAdapter = owner as FreeRideTariffsAdapter
                val layoutPosition = (item as RecyclerView.ViewHolder).adapterPosition
                tariffsAdapter.apply {
                    // The previously selected row is redrawn only when it differs from the tapped
                    // one. The tapped row is always redrawn, and the new position is written to
                    // both the adapter and the tariffs interactor.
                    if (selectedPosition != layoutPosition) {
                        notifyItemChanged(selectedPosition)
                    }
                    notifyItemChanged(layoutPosition)
                    selectedPosition = layoutPosition
                    (listener.view.viewModel as FreeRideTariffsInteractor).selectedPosition = layoutPosition
                }
            }
            2 -> {
                val orderListView = owner as HOrderInfoAddress2
                // Navigation to the tapped order address starts from the context of the view's
                // root.
                startNavigation(orderListView.rootView.context, item as OrderAddress)
            }
            3 -> {
                val carsView = owner as CarsView
                val viewModel = carsView.viewModel as CarsInteractor
                val car = item as CarItem
                val session = viewModel.source
                val carId = car.id
                // The car id is written into the session before session.car is read. A null car
                // shows a toast and sends no shift-begin request, and isCacheable is called in
                // both cases.
                session.carId = carId
                if (session.car == null) {
                    val string = Navigation.getAppContext().getString(R.string.noCarFound)
                    Toast.makeText(Navigation.getAppContext(), string, Toast.LENGTH_SHORT).show()
                } else {
                    WSShiftBegin.request(carId)
                }
                (viewModel.router as CarsRouter).isCacheable()
            }
            4 -> {
                // A snackbar's action button: the action runs, then the snackbar is dismissed.
                (item as View.OnClickListener).onClick(v)
                (owner as Snackbar).dismiss()
            }
            5 -> {
                val candidatesListView = owner as CandidatesAdapter
                val candidate = item as Candidate
                // Here and in several branches below, the owner only receives an id or value from
                // the item through its own callback, and nothing else changes.
                candidatesListView.onCandidateClick.invoke(candidate.id)
            }
            6 -> {
                val chatView = owner as ChatView
                val viewModel = chatView.viewModel as ChatInteractor
                val chatMessageBinder = item as ViewChatBinding
                val messageText = chatMessageBinder.messageInput.text.toString()
                // Blank or whitespace-only text creates no message, but the input is cleared in
                // every case. The same generated id goes into the local message and into the send
                // call.
                if (!messageText.isBlank()) {
                    val messageId = IdGenerator.instance.nextId()
                    val chatMessage = ChatMessage(messageId, MessageType.Driver, messageText, null, MessageStatus.Delivering)
                    val connector = viewModel.chatConnector
                    viewModel.apply {
                        // With the connection closed, the connector is restarted on chatUrl and
                        // the message is only appended locally in Delivering status. sendMessage
                        // is called only on the open-connection path, inside the update.
                        if (!connector.isConnectionOpened) {
                            connector.disconnect()
                            connector.connect(viewModel.chatUrl)
                            updateMessages { messages -> messages.add(chatMessage) }
                        } else {
                            updateMessages { messages ->
                                viewModel.sendMessage(messageText, messageId)
                                messages.add(chatMessage)
                            }
                        }
                    }
                }
                chatMessageBinder.messageInput.text?.clear()
            }
            7 -> {
                val messagesAdapter = owner as ChatMessagesAdapter
                messagesAdapter.listener.onMessageClick(item as ChatMessage)
            }
            8 -> {
                val predictionBinder = owner as AddressPredictionsAdapter
                val wsAddress = item as WS_Address
                predictionBinder.chooseAddressView.let {
                    val binding = it.binding as ViewChooseAddressBinding
                    // An entry with no alias that is not a name only fills the search field with
                    // its text and puts the cursor at the end, so searching continues. Any other
                    // entry is chosen.
                    if (wsAddress.alias == null && wsAddress.isName.not()) {
                        binding.searchInput.apply {
                            setText(wsAddress.stringAddressSearch)
                            setSelection(length())
                        }
                    } else {
                        (it.viewModel as ChooseAddressInteractor).addressListener.onAddressChosen(wsAddress)
                        // The code reads coords[1] as latitude and coords[0] as longitude.
                        // ignoreMapClick is set before the camera moves.
                        wsAddress.point.point.coordinates.let { coords ->
                            LatLng(coords[1].toDouble(), coords[0].toDouble())
                        }.let { ll ->
                            it.ignoreMapClick = true
                            it.mapView.moveCameraTo(ll)
                        }
                        binding.searchInput.clearFocus()
                    }
                }
            }
            9 -> {
                val chatListBinder = owner as ChatListAdapter
                val message = item as ChatListItem
                chatListBinder.listener.invoke(message.id)
            }
            10 -> {
                val order = owner as QuanetroOrder
                val dialog = item as Dialog
                // Only IllegalArgumentException is caught and printed. Steps done before the
                // throw, such as the preference write or the router removal, are not undone, and
                // other exceptions propagate.
                try {
                    App.instance.container.getRepository().apply {
                        val timeMode = preferences.edit()
                        // Stores quanetro mode 1 before the hive quanetro router replaces the
                        // old one.
                        timeMode.putInt("quanetro_mode", 1).apply()
                    }
                    // The old quanetro router is removed first so only one is registered.
                    Navigation.removeRouter("QuanetroRouter")
                    ((Navigation.findRouter("MainRouter") as MainRouter).component as MainComponent).apply {
                        val component = quanetroHiveBuilder().orderId(order.id).build()
                        QuanetroHiveRouter(component).apply {
                            val interactor = component.interactor() as QuanetroHiveInteractor
                            // The interactor gets its router before start() and before the router
                            // is added to Navigation.
                            interactor.router = this
                            interactor.start()
                            Navigation.addRouter(this, false)
                            // The dialog is dismissed only if it is still showing, once the new
                            // router is in place.
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            11 -> {
                val selectionBinder = owner as SelectionAdapter
                selectionBinder.onItemClick.invoke((item as SelectionItem).value)
            }
            12 -> {
                val plansView = (owner as DriverPlanItemsAdapter).view
                val plan = item as DriverPlanItem
                val viewModel = plansView.viewModel as PritaRexInteractor
                val activationInfo = viewModel.driverState.activationInfo
                val currentPlanName = activationInfo?.driverPlanName
                val planId = plan.id
                val router = viewModel.router as PritaRexRouter
                val planName = plan.title
                val message: String
                val onConfirm: DialogAction
                // There are three outcomes. With no active plan, the dialog offers to activate the
                // tapped plan. Tapping the active plan offers to close it together with the shift.
                // Tapping another plan while one is active offers to change to it, naming both
                // plans. For example, with plan A active, tapping B builds the change message with
                // A and B and confirms with changePlan on B's id.
                if (activationInfo == null) {
                    message = Navigation.getAppContext().getString(R.string.fragment_tariffs_choose_tariff, planName)
                    onConfirm = DialogAction { router.activatePlan(planId) }
                } else if (activationInfo.driverPlanId == planId) {
                    message = Navigation.getAppContext().getString(R.string.fragment_tariffs_close_tariff_and_shift)
                    onConfirm = DialogAction { router.closePlanAndShift() }
                } else {
                    message = Navigation.getAppContext()
                        .getString(R.string.fragment_tariffs_close_current_tariff, currentPlanName, planName)
                    onConfirm = DialogAction { router.changePlan(planId) }
                }
                val dialogData = DialogData(
                    message = message,
                    positiveText = Navigation.getAppContext().getString(R.string.yes),
                    negativeText = Navigation.getAppContext().getString(R.string.no),
                    onPositiveClick = onConfirm
                )
                // The router under this tag is removed before a new one takes the same tag.
                Navigation.removeRouter("tag_dialog_driver_plan")
                val component = DialogComponents.create(
                    router.componentBuilder as DefaultDialogBuilder, "builder", dialogData
                )
                val dialogRouter = DefaultDialogRouter(component)
                dialogRouter.tag = "tag_dialog_driver_plan"
                val dialogInteractor = component.interactor() as DefaultDialogInteractor
                // The dialog interactor is linked to its router before the router is added.
                dialogInteractor.router = dialogRouter
                Navigation.addRouter(dialogRouter, false)
            }
            13 -> {
                val shiftBinder = owner as ShiftCandidatesAdapter
                val shiftCandidate = item as ShiftCandidate
                shiftBinder.onShiftClick.invoke(shiftCandidate.id, shiftCandidate.name)
            }
            14 -> {
                val stands = (owner as StandViewHolder).adapter.standsView
                // Nothing happens when the adapter has no stands view.
                stands?.let {
                    val stand = item as Stand
                    (it.viewModel as StandsInteractor).run {
                        val standId = stand.id
                        // A stand id of -1 sends an unregister request instead of registering.
                        if (standId == -1L) {
                            WSStandsUnregister.request()
                        } else {
                            WSStandsRegister.request(standId)
                        }
                    }
                }
            }
            15 -> {
                val carsView = owner as PrinonoCarsView
                val viewModel = carsView.viewModel as PrinonoCarsInteractor
                val carIdBinder = item as PrinonoCarItem
                val carId = carIdBinder.id
                // The first car whose brandId plus modelId equals the item's id is selected. With
                // no match, or with no current view state, the presenter is left as it is, and
                // isCacheable is still called.
                val selectedCar: CarInfo? = viewModel.cars.run {
                    var res: CarInfo? = null
                    for (elem in this) {
                        if (carId == elem.brandId + elem.modelId) {
                            res = elem
                            break
                        }
                    }
                    res
                }
                selectedCar?.let { carInfo ->
                    val presenter = viewModel.presenter
                    presenter.viewState.value?.let { value ->
                        presenter.selectedCar = carInfo
                        // The state is replaced by a copy whose car text is the brand and model
                        // names joined by a space.
                        presenter.viewState.value =
                            value.copy(car = "${carInfo.brandName} ${carInfo.modelName}")
                    }
                }
                (viewModel.router as PrinonoCarsRouter).isCacheable()
            }
            16 -> {
                val itemsAdapter = owner as RemovableItemsAdapter
                val holder = item as RecyclerView.ViewHolder
                // Both the notification and removeAt use holder.layoutPosition. The adapter holds the
                // new list before it is notified; the emit runs later in the interactor's scope.
                val layoutPosition = holder.layoutPosition
                val viewModel = itemsAdapter.view.viewModel as RemovableItemsInteractor
                // The removal works on a new list copied from the flow's current value, so the
                // value held by the flow does not change until the emit.
                val list = viewModel.addresses.value.toMutableList()
                list.removeAt(layoutPosition)
                itemsAdapter.items = list
                itemsAdapter.notifyItemRemoved(holder.layoutPosition)
                viewModel.scope().launch {
                    viewModel.addresses.emit(list)
                }
            }
            17 -> {
                val packageName = owner as String
                // In this branch the owner is a package name. The intent opens that package's app
                // details settings screen from the stop list view's context.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
                (item as StopListView).context.startActivity(intent)
            }
            18 -> {
                val textItemsBinder = owner as TextItemsAdapter
                val textItem = item as TextItem
                textItemsBinder.onItemClick.invoke(textItem.value)
            }
            19 -> {
                val binder = owner as TicketsAdapter
                val ticket = item as Ticket
                // Both the ticket's active flag and its item id go to the adapter's click
                // listener.
                val enabled = ticket.isActive
                val id = ticket.itemId
                binder.clickListener.invoke(enabled, id)
            }
            20 -> {
                val sheet = owner as BaseBottomSheet<*, *>
                // When the behavior is already hidden, the sheet is marked dismissing and the item
                // view fades to transparent over 190 ms before cancel() runs. Otherwise the sheet
                // is only hidden.
                if (sheet.getBehavior().state == BottomSheetBehavior.STATE_HIDDEN) {
                    sheet.isDismissing = true
                    (item as FrameLayout).animate().alpha(0f).setDuration(190).withEndAction {
                        sheet.cancel()
                    }.start()
                } else {
                    sheet.hide()
                }
            }
            21 -> {
                // Roles are reversed in this branch: owner is the tapped item and item is the
                // adapter. Disabled items ignore the click.
                val onlineBinder = owner as OnlineItem
                if (!onlineBinder.disabled) {
                    val onlineAdapter = item as OnlineAdapter
                    onlineAdapter.onItemClick.invoke(onlineBinder.id)
                }
            }
            else -> {
                (owner as FeedbackAdapter).listener.let {
                    // A null listener makes the click do nothing; otherwise the listener gets the
                    // feedback's id.
                    it?.invoke((item as Feedback).id)
                }
            }
        }
    }
}
