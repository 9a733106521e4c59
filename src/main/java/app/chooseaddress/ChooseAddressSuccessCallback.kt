/*
 * Callback for a picked address. Implementers write only addAddress; onAddressChosen forwards to
 * it, so both names run the same code.
 */
package app.chooseaddress

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address

/**
 * Receives the address the driver picked on the address picker.
 */
interface ChooseAddressSuccessCallback {
    fun addAddress(address: WS_Address)

    /** The name the address search list calls it by. */
    fun onAddressChosen(address: WS_Address) = addAddress(address)
}
