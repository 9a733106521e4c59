package app.chooseaddress

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address

class AddressEmitter(
    private val presenter: ChooseAddressPresenter,
    private val address: WS_Address
) {
    // Publishes the address to the presenter's nearest-address flow.
    suspend fun emit() {
        // The flow has a replay of 1, so a collector that subscribes later still gets the latest
        // address.
        presenter.nearestFlow.emit(address)
    }
}
