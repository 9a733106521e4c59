/*
 * Lets address rows be reordered by dragging. Drags begin only when started explicitly, since
 * long-press drag and swipe are both off. Each move swaps two entries in the presenter's current
 * address list and tells the adapter.
 */
package ui.addresslist

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListView

class AddressItemTouchCallback(private val listView: EditAddressListView) : ItemTouchHelper.Callback() {
    override fun isLongPressDragEnabled(): Boolean = false
    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(
            ItemTouchHelper.DOWN or ItemTouchHelper.UP,
            ItemTouchHelper.START or ItemTouchHelper.END
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        val v = listView
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // Moves onto position 0 are ignored, so the first address stays put, yet true is still
        // returned. Example: dragging row 3 onto row 1 swaps entries 3 and 1.
        if (toPosition != 0) {
            if (toPosition == (v.presenter as NearestAddressPresenter).addresses.value.size) {
            } else {
                // The list the flow holds is changed in place, so no new flow value is emitted and
                // notifyItemMoved alone updates the rows.
                Collections.swap(
                    (v.presenter as NearestAddressPresenter).addresses.value,
                    viewHolder.adapterPosition,
                    target.adapterPosition
                )
                v.adapter!!.notifyItemMoved(fromPosition, toPosition)
            }
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
