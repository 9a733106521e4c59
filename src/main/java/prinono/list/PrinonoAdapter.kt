/*
 * Feeds a RecyclerView from an in-memory list of PrinonoItem entries. Filter entries are drawn
 * with FilterViewHolder, Ticket entries with ClientTicketViewHolder, and position 0 gets a blank
 * view when no placeholder callback is given. updateItems is the only code that changes the list:
 * it diffs the old list against the new one and lets DiffUtil notify the RecyclerView, which then
 * calls getItemViewType, onCreateViewHolder and onBindViewHolder. A partial update whose last
 * payload is a Filter rebinds only that filter row; every other bind goes through the full path.
 */
package prinono.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher2
import app.tickets.Filter
import app.tickets.ElapsedTime as PrinonoItem
import app.tickets.SelectionAction
import app.tickets.Ticket
import app.ui.ActionClickListener
import ru.aldera.hivetaxidriverapp.beemsk.R

internal class PrinonoAdapter (
    placeholder: ((Byte, SelectionAction) -> Unit)?,
    val listener: CallbackDispatcher2?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val placeholder = placeholder
    /**
     * Public alias pointing at the same callback as the private field.
     */
    val mPlaceholder = placeholder
    private val items = ArrayList<PrinonoItem>()

    fun updateItems(newList: List<PrinonoItem>) {
        // The diff must be computed before the list is cleared, otherwise it would compare against
        // an empty list.
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        // With no listener the count is 1 whatever the list holds.
        if (listener == null) {
            return 1
        }
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Assumes every item is a PrinonoItem; used as the stable id.
        return (items[position] as PrinonoItem).timestamp
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // For example, with a null placeholder, position 0 yields type 2, the blank view, and
            // the items list is not read.
            placeholder == null && position == 0 -> 2
            items[position] is Filter -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (placeholder == null && position == 0) {
            return
        }
        // Only the most recent payload counts, and only a Filter payload takes the partial path;
        // otherwise super falls through to the two-argument bind below.
        val partialUpdate = payloads.lastOrNull()
        if (payloads.isNotEmpty() && partialUpdate is Filter) {
            (holder as FilterViewHolder).bind(partialUpdate)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These cases must match the numbers returned by getItemViewType.
        return when (viewType) {
            0 ->
                FilterViewHolder(this,
                    android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_prinono_filter, parent, false))
            1 ->
                ClientTicketViewHolder(this,
                    android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_prinono_client_ticket, parent, false))
            else ->
                EmptyViewHolder(view = View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (placeholder == null && position == 0) {
            return
        }
        // Every item must be a PrinonoItem; any other type fails this cast.
        when (val item = items[position] as PrinonoItem) {
            is Filter -> (holder as FilterViewHolder).bind(item)
            is Ticket -> (holder as ClientTicketViewHolder).run {
                // Each binding field is cast to its concrete view type before its text or
                // visibility is set.
                binding.run {
                    (originText as TextView).setText(item.origin)
                    (destinationText as TextView).setText(item.destination)
                    (costText as TextView).setText(item.cost)
                    (dateTimeText as TextView).setText(item.time)
                    // Each tag flag shows its icon or sets it to GONE, which also frees the icon's
                    // layout space.
                    val tags = item.tags
                    (passengerImage as AppCompatImageView).visibility = if(tags.isPassenger) View.VISIBLE else View.GONE
                    (cargoImage as AppCompatImageView).visibility = if(tags.isCargo) View.VISIBLE else View.GONE
                    (packageImage as AppCompatImageView).visibility = if(tags.isPackage) View.VISIBLE else View.GONE
                }
                (binding.ticketCard as CardView).setOnClickListener(ActionClickListener(22, this@PrinonoAdapter, item))
            }
        }
    }
}
