/*
 * Handles a tap on the calls screen by kind: kind 0 reaches the client of the screen's order, and
 * any other kind reaches the dispatcher. Both paths read the CallsPresenter behind the view, so
 * that presenter's start() must already have loaded callEntries and currentOrder. A non-blank
 * phone is dialed through the CallsRouter. A blank phone is replaced by a socket request naming
 * the first contact of driverState, and with no contacts a short message is shown instead. The
 * client path also refuses the call with a snackbar when its entry is disabled.
 */
package app.calls

import android.widget.Toast
import androidx.core.content.ContextCompat
import app.flags.PositiveFlag
import app.ui.util.UiUtils
import com.google.android.material.snackbar.Snackbar
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSConnectWithClient
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSConnectWithDispatcher
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsView
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Contact

/**
 * Click handler of the calls screen: kind 0 calls the client, any other kind calls the dispatcher.
 */
class CallsClickAction(
    val view: CallsView,
    val kind: Int
) :
    () -> Unit {

    override fun invoke() {
        // The cast assumes the view was bound to a CallsPresenter; any other view model throws
        // ClassCastException.
        val presenter =
            view.viewModel as CallsPresenter

        when (kind) {
            0 -> {
                val orderId =
                    presenter.orderId

                // An order and a non-disabled call mode are both required; otherwise the tap does
                // nothing and reaches the return below.
                if (
                    orderId != null &&
                    presenter.isCallAllowed()
                ) {
                    val entries =
                        presenter.callEntries

                    // The client entry is the first PositiveFlag in the list. With no entries, or
                    // none of that type, clientFlag is null, both checks below are skipped and the
                    // tap has no effect.
                    val clientFlag =
                        entries?.filter {
                            it is PositiveFlag
                        }?.firstOrNull()

                    // buildCallInfo builds this entry from the phone and the radius check, and
                    // DistanceCheckCoroutine rebuilds it when enabled no longer matches
                    // isInRadius; a disabled entry stops the call here.
                    if (
                        clientFlag is PositiveFlag &&
                        !clientFlag.enabled
                    ) {
                        // The snackbar is anchored to the router's current view; when the router
                        // has none, no message is shown, but the method still returns without
                        // calling.
                        val anchor =
                            (
                                    presenter
                                        .getRouter()
                                            as CallsRouter)
                                .currentView as android.view.View?

                        if (anchor != null) {
                            val context =
                                anchor.context

                            val darkTheme =
                                UiUtils.isDarkTheme(context)

                            val textColor: Int
                            val backgroundColor: Int

                            if (darkTheme) {
                                textColor = ContextCompat.getColor(context, R.color.color_text_primary_dark_theme)
                                backgroundColor = ContextCompat.getColor(context, R.color.color_background_toolbar_dark_theme)
                            } else {
                                textColor = ContextCompat.getColor(context, R.color.color_text_primary_light_theme)
                                backgroundColor = ContextCompat.getColor(context, R.color.color_background_toolbar_light_theme)
                            }

                            // A duration of -1 is Snackbar.LENGTH_SHORT.
                            Snackbar.make(anchor, R.string.dialog_call_invalid_distance, -1).setTextColor(textColor).setBackgroundTint(backgroundColor).show()
                        }
                        return
                    }

                    if (clientFlag is PositiveFlag) {
                        val phone = clientFlag.name
                        // buildCallInfo puts a phone in the entry only for the enabled_from_driver
                        // mode; the other modes leave it empty, which leads to the socket path
                        // below.
                        if (phone != null && !phone.isBlank()) {
                            (
                                    presenter
                                        .getRouter()
                                            as CallsRouter).dialNumber(
                                phone
                            )
                            return
                        }
                        // With no phone the call is requested through the socket using the first
                        // contact of the session.
                        if (
                            presenter.callEntries != null &&
                            presenter.isCallAllowed()
                        ) {
                            val contacts =
                                presenter.driverState.contacts

                            // No contacts means none to connect through, so only a message is
                            // shown.
                            if (contacts == null || contacts.size == 0) {
                                presenter
                                    .getRouter()
                                        as CallsRouter
                                Navigation.showMessage(
                                    R.string.no_contact_data,
                                    Toast.LENGTH_SHORT
                                )
                            } else {
                                // The request carries the first contact's id with this screen's
                                // order id; the presenter closes the screen when
                                // BusConnectWithClientSuccess arrives.
                                WSConnectWithClient.request(
                                    (contacts[0] as WS_Contact).id,
                                    orderId
                                )
                            }
                        }
                    }
                }
                return
            }

            else -> {
                // The dispatcher is reachable only when the driver state is initialized and a
                // dispatcher setting exists, even if that setting is blank.
                if (presenter.hasDriverSession()) {
                    val dispatcherPhone = presenter.configProvider.getDispatcherCallSetting()
                    // A null or blank setting falls back to a socket request, while any other
                    // value is dialed directly as the dispatcher's phone.
                    if (dispatcherPhone == null || dispatcherPhone.isBlank()) {
                        if (presenter.callEntries != null && presenter.hasDriverSession()) {
                            val contacts = presenter.driverState.contacts
                            if (contacts == null || contacts.size == 0) {
                                presenter
                                    .getRouter()
                                        as CallsRouter
                                Navigation.showMessage(
                                    R.string.no_contact_data,
                                    Toast.LENGTH_SHORT
                                )
                            } else {
                                // Only the first contact is used for the dispatcher request.
                                WSConnectWithDispatcher.request((contacts[0] as WS_Contact).id)
                            }
                        }
                    } else {
                        (
                                presenter
                                    .getRouter()
                                        as CallsRouter
                                ).dialNumber(
                            dispatcherPhone
                        )
                    }
                }
                return
            }
        }
    }
}
