package app.chooseaddress

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address

class ValidatedAddressEmitter(
    private val presenter: ChooseAddressPresenter,
    private val address: WS_Address?
) {
    // Publishes the address to the presenter's nearest-address flow; fails on a null address.
    suspend fun emit() {
        // A null address throws NullPointerException here, before anything reaches the flow.
        presenter.nearestFlow.emit(address!!)
    }
}
