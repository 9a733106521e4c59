package ui.addresslist

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListView

/**
 * Передаёт новый список адресов в адаптер списка и обновляет его
 */
class AddressListUpdater(private val listView: EditAddressListView) {

    fun update(items: List<WS_Address>) {
        // Replaces the whole list and redraws every row; fails if the adapter is not yet set.
        val adapter = listView.adapter!!
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

}
