/*
 * RecyclerView adapter for a history list that mixes section headers with ticket rows.
 * getItemViewType sorts each entry into one of two view types, and onCreateViewHolder inflates the
 * matching layout for that type. onBindViewHolder then casts the holder back by item class.
 * historyItemsList is held by reference, so whoever changes it must notify the adapter.
 */
package ui.history

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ticket.HistoryHeaderItem
import app.ticket.HistoryItem2
import app.ticket.Ticket
import app.ui.ActionClickListener
import app.ui.util.UiUtils
import inspection.view.ScreenComposableLambda
import ru.aldera.hivetaxidriverapp.beemsk.R
import app.ui.util.UiUtils as ThemeColors

internal class HistoryListAdapter(
    val historyItemsList: ArrayList<HistoryItem2>,
    val clickListener: ScreenComposableLambda,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return historyItemsList.size
    }

    /**
     * RecyclerView uses this id only when stable ids are enabled on the adapter.
     */
    override fun getItemId(position: Int): Long {
        return historyItemsList[position].itemId
    }

    override fun getItemViewType(position: Int): Int {
        // Everything but a header is a ticket row; a new HistoryItem2 subtype needs its own branch
        // here and in onBindViewHolder.
        return when (historyItemsList[position]) {
            is HistoryHeaderItem -> HEADER_VIEW_TYPE
            else -> ITEM_VIEW_TYPE
        }
    }

    /**
     * The holder cast relies on getItemViewType and onCreateViewHolder having picked the layout
     * for the same item class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = historyItemsList[position]
        when (item) {
            is HistoryHeaderItem -> {
                val viewHolder = holder as HistoryHeaderViewHolder
                val isActive = item.isActive
                // An active section gets the preorder-time color and the active title. Any other
                // section gets primary text color and the completed title.
                val headerTextColor = if (isActive)
                    UiUtils.resolveThemeAttr(viewHolder.itemView.context, R.attr.color_preorder_time)
                else UiUtils.resolveThemeAttr(viewHolder.itemView.context, R.attr.color_text_primary)
                val headerTitle = if (isActive)
                    R.string.prinono_history_header_active
                else R.string.prinono_history_header_completed
                viewHolder.binding.headerText.run {
                    setText(headerTitle)
                    setTextColor(headerTextColor)
                }
            }

            is Ticket -> {
                val viewHolder = holder as TicketViewHolder
                val context = viewHolder.itemView.context

                // Active tickets share the preorder-time color with active headers, which ties the
                // date to its section.
                val dateTextColor = if (item.isActive)
                    UiUtils.resolveThemeAttr(context, R.attr.color_preorder_time)
                else UiUtils.resolveThemeAttr(context, R.attr.color_text_secondary)

                // New items use color_new_order and all others the toolbar background. The value
                // is applied to the card background, not to the cost text.
                val costTextColor: Int = if (item.isNewItem) {
                    ThemeColors.resolveThemeAttr(
                        viewHolder.itemView.context,
                        R.attr.color_new_order
                    )
                } else {
                    ThemeColors.resolveThemeAttr(
                        viewHolder.itemView.context,
                        R.attr.color_background_toolbar
                    )
                }

                viewHolder.binding.dateTimeText.run {
                    text = item.date
                    setTextColor(dateTextColor)
                }

                viewHolder.binding.originText.text = item.origin

                viewHolder.binding.destinationText.text = item.destination

                viewHolder.binding.costText.text = item.cost

                // All three tag icons are set on every bind, so a recycled row never keeps the
                // previous ticket's icons. GONE also removes the space an icon would take.
                val tag = item.tags
                viewHolder.binding.packageImage.visibility =
                    if (tag.isPackage) View.VISIBLE else View.GONE

                viewHolder.binding.passengerImage.visibility =
                    if (tag.isPassenger) View.VISIBLE else View.GONE

                viewHolder.binding.cargoImage.visibility =
                    if (tag.isCargo) View.VISIBLE else View.GONE

                viewHolder.binding.cardImage.setCardBackgroundColor(costTextColor)

                // A new listener is attached on every bind so that a click carries this item
                // rather than one bound earlier to the same recycled view.
                viewHolder.binding.root.setOnClickListener(ActionClickListener(19, viewHolder.owner, item))
            }
        }
    }

    /**
     * Any view type other than the header type gets a ticket holder, which also receives this
     * adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != HEADER_VIEW_TYPE) {
            TicketViewHolder(
                this,
                android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_prinono_client_ticket, parent, false)
            )
        } else {
            HistoryHeaderViewHolder(
                android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_prinono_history_header, parent, false)
            )
        }
    }

    private companion object {
        const val ITEM_VIEW_TYPE = 1
        const val HEADER_VIEW_TYPE = 0
    }
}
