/*
 * Compares the old and new item lists for DiffUtil. Items with equal timestamps count as the same
 * item, and equals decides whether their contents match.
 */
package prinono.list

import androidx.recyclerview.widget.DiffUtil
import app.tickets.ElapsedTime
import app.tickets.Filter

class ItemDiffCallback(private val oldItems: ArrayList<ElapsedTime>,
                       private val newItems: List<ElapsedTime>) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItems[oldItemPosition] == newItems[newItemPosition]
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return oldItem.timestamp == newItem.timestamp
    }

    /**
     * When the new item is a Filter, it is handed to the view holder as the payload; otherwise the
     * base callback's payload, null by default, is used.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = if (newItems[newItemPosition] is Filter) newItems[newItemPosition] else super.getChangePayload(oldItemPosition, newItemPosition)
    override fun getNewListSize(): Int = newItems.size
    override fun getOldListSize(): Int = oldItems.size
}
