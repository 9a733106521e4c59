/*
 * Shows a list of AddressEntry items as history rows. Each row inflates item_history_order and
 * fills three text views from the entry's title, address and comment. A click on the row goes to
 * an ActionClickListener built from the entry and the holder's listener.
 */
package history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.address2.AddressEntry
import app.callbacks.CallbackDispatcher2
import app.ui.ActionClickListener
import http.ItemHistoryBinding as ItemHistoryOrderBinding
import ru.aldera.hivetaxidriverapp.beemsk.R

class OrderHistoryAdapter(
    val orders: ArrayList<AddressEntry>,
    val listener: CallbackDispatcher2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history_order, parent, false)
        return HistoryViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates HistoryViewHolder.
        val ui = holder as HistoryViewHolder
        val order = orders[position]
        val binding: ItemHistoryOrderBinding = ui.binding
        (binding.dateView as AppCompatTextView).text = order.title
        (binding.addressView as AppCompatTextView).text = order.address
        (binding.costView as AppCompatTextView).text = order.comment

        // A new click handler is built on each bind, so a recycled row reports the entry now at
        // its position.
        val handler = ActionClickListener(9, ui.listener, order)
        (binding.rootLayout as ConstraintLayout).setOnClickListener(handler)
    }

    override fun getItemCount(): Int {
        return orders.size
    }

}
