package ui.addresslist

import kotlin.coroutines.Continuation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListView

/**
 * Передаёт новый список адресов в адаптер списка и обновляет его
 */
class AddressListUpdater(
    private val listView: EditAddressListView,
    completion: Continuation<*>? = null
) : Function2<Any?, Continuation<Any?>, Any?> {

    // The flow collector's call: each emitted list of the view model's address flow
    @Suppress("UNCHECKED_CAST")
    override fun invoke(items: Any?, continuation: Continuation<Any?>): Any? {
        update(items as List<WS_Address>)
        return Unit
    }

    fun update(items: List<WS_Address>) {
        // Replaces the whole list and redraws every row; fails if the adapter is not yet set.
        val adapter = listView.adapter!!
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

}
