/*
 * Each bind casts the item to WS_ClientTariff, sets its name, shows the marker only at
 * selectedPosition and installs a new ActionClickListener that holds this adapter and the holder.
 */
package tariffs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ActionClickListener
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff

/**
 * The free ride tariffs: one row per tariff with its name; the picked row is marked. A tap picks
 * the row (ActionClickListener type 0), which also tells the view model through listener.view.
 */
class TariffsAdapter(
    val items: List<*>,
    val listener: BackIconContent,
    var selectedPosition: Int
) : RecyclerView.Adapter<TariffsAdapter.TariffViewHolder>() {

    class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Either view is null when the row layout lacks that id, and bind then skips it through
         * the safe calls.
         */
        val title: TextView? = itemView.findViewById(R.id.tv_item_tariff_tariff_title)
        val marker: View? = itemView.findViewById(R.id.v_item_tariff_current_tariff_marker)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder =
        TariffViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tariff, parent, false))

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        val tariff = items[position] as WS_ClientTariff
        holder.title?.text = tariff.name
        // INVISIBLE keeps the marker's space, so rows stay aligned whether picked or not; with
        // selectedPosition 2, only the third row is marked.
        holder.marker?.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener(ActionClickListener(0, this, holder))
    }
}
