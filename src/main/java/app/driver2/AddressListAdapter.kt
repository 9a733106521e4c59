/*
 * Lists an order's addresses, one row per entry in the public addresses list. The first row counts
 * as the origin. When there are at least two rows, the last one gets the finish icon, and every
 * other row gets the point icon. Only the origin row can show a comment. Every row clears its
 * option views and hides their container, so recycled rows never carry options or comments over
 * from another address.
 */
package app.driver2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderAddress
import app.ui.util.UiUtils
import ru.aldera.hivetaxidriverapp.beemsk.R

internal class AddressListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers change this list directly. The adapter does not observe it, so after any change a
     * notify call is needed before RecyclerView reads the new size or contents.
     */
    val addresses = ArrayList<OrderAddress>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_address, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BindingViewHolder.
        with(holder as BindingViewHolder) {
            val address = addresses[position]
            val isOrigin = position == 0
            // With one address, position 0 is both origin and lastIndex, but size > 1 fails, so it
            // keeps the point icon. With three addresses, position 2 is the destination and
            // position 0 the origin.
            val isDestination = addresses.size > 1 && position == addresses.lastIndex
            binding.apply {
                val context = holder.itemView.context
                UiUtils.applyFontScale(tvItemOrderAddressName, tvItemOrderComment, tvItemOrderAddressComment)
                // A null address shows the default point label from resources instead of empty
                // text.
                val title = address.address ?: context.getString(R.string.WS_o_a_adress_point_default)
                tvItemOrderAddressName.apply {
                    text = title
                }
                ivItemOrderAddressPoint.setImageResource(
                    when (isDestination) {
                        true -> R.drawable.ic_finish
                        else -> R.drawable.ic_address_point
                    }
                )
                // Only the origin row shows the comment; other rows hide these views, so a recycled
                // view shows nothing left from its last row.
                if (isOrigin) {
                    llItemOrderAddressComment.visibility = View.GONE
                    llItemOrderComment.apply {
                        // A comment, when present, goes to the address comment text and makes the
                        // order comment row visible; otherwise that row is hidden.
                        address.comment
                            ?.let {
                                visibility = View.VISIBLE
                                tvItemOrderAddressComment.text = it
                            }
                            ?: run {
                                visibility = View.GONE
                            }
                    }
                    // Clears option views added to this row before, so they do not pile up when
                    // the view is reused.
                    llItemOrderOptionName.removeAllViews()
                    llItemOrderOptions.visibility = View.GONE
                } else {
                    llItemOrderAddressComment.visibility = View.GONE
                    llItemOrderComment.visibility = View.GONE
                    llItemOrderOptionName.removeAllViews()
                    llItemOrderOptions.visibility = View.GONE
                }
            }
        }
    }
}
