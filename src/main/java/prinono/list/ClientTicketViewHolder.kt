/*
 * View holder of a client ticket row in the PrinonoAdapter.
 */
package prinono.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPrinonoClientTicketBinding

/**
 * One client ticket row of the hitchhike tickets list.
 */
internal class ClientTicketViewHolder(val adapter: PrinonoAdapter, view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Bound once when the holder is made, then reused every time this row is rebound.
     */
    val binding: ItemPrinonoClientTicketBinding = ItemPrinonoClientTicketBinding.bind(view)
}
