/*
 * Starts a drag of its row on every touch event and refreshes the whole list when the finger
 * lifts; returning false leaves the touch unconsumed.
 */
package ui.addresslist

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DragTouchListener(
    private val adapter: EditAddressAdapter,
    private val viewHolder: RecyclerView.ViewHolder?
) :
    View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val adapter = adapter
        view.performClick()
        adapter.view.itemTouchHelper!!.startDrag(viewHolder!!)
        if (event.action == MotionEvent.ACTION_UP) {
            adapter.notifyDataSetChanged()
        }
        return false
    }

}
