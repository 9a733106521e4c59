package prinono.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher2
import app.ui.binding.CardTicketBinding

/**
 * One client ticket row of the hitchhike tickets list.
 */
internal class ClientTicketViewHolder(val adapter: PrinonoAdapter, view: View) : RecyclerView.ViewHolder(view) {

    val binding: CardTicketBinding = CardTicketBinding.bindPrinonoClientTicket(view)

    /**
     * The adapter's ticket click callback; ticket rows exist only while it is set (without it the
     * adapter shows just the filter).
     */
    val callbacks: CallbackDispatcher2
        get() = adapter.listener!!
}
