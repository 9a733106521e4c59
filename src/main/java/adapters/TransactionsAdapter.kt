/*
 * Adapts a fixed list of OperationItem values to a RecyclerView using the platform two-line row,
 * with text1 for the sum and text2 for the details. The holder looks both views up once, and each
 * bind rewrites both texts and the click listener, so a recycled row keeps nothing from its
 * previous item.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transactions.filter.OperationItem

/**
 * The transactions list: each row shows the sum and the date, and once opened (isProcessing) the
 * payment type, submission and comment under the date. A tap on a row goes to onClick, which opens
 * or closes its details. Ids are the operation ids, so the list can keep stable ids.
 */
class TransactionsAdapter(
    private val items: List<OperationItem>,
    private val onClick: (OperationItem) -> Unit,
) : RecyclerView.Adapter<TransactionsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val sum: TextView = view.findViewById<TextView>(android.R.id.text1)!!
        val details: TextView = view.findViewById<TextView>(android.R.id.text2)!!
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].operationId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.sum.text = item.sum
        holder.details.text = if (item.isProcessing) {
            // listOfNotNull skips missing fields, so a null paymentType and comment leave just the
            // date and the submission, on two lines with no blank gap.
            listOfNotNull(item.date, item.paymentType, item.submission, item.comment).joinToString("\n")
        } else {
            item.date
        }
        // The lambda captures this bind's item, so a tap reports the item the row was showing.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
