/*
 * Reads the order id from the view's view model on every submit, so the route goes to the order
 * that screen holds at that moment; close targets the list's router by tag.
 */
package ru.aldera.hivetaxidriverapp.ribs.validateaddress

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderEditRoute
import ui.addresslist.AddressListView

/**
 * Listener of the edit address list opened from the address check screen: the edited route is
 * sent for the screen's order, and closing removes the list.
 */
class RouteChangeListener(private val view: ValidateAddressView, private val kind: Int) : AddressListView {
    override fun submitOrder(addresses: List<WS_Address>) {
        WSOrderEditRoute.request(view.viewModel.orderId, addresses)
    }

    override fun onClose() {
        Navigation.removeByTag("EditAddressListRouter")
    }
}
