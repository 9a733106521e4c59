/*
 * Shows each OrderRef as a row inflated from item_prinono_address with its title and subtitle, and
 * passes that row's OrderRef to listener when the row is tapped.
 */
package app.welronia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model2.OrderRef
import app.ui.ActionClickListener
import ru.aldera.hivetaxidriverapp.beemsk.R

class AddressesAdapter(
    val addressesList: ArrayList<OrderRef>,
    val listener: ((OrderRef) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = addressesList.size


    /**
     * The cast assumes onCreateViewHolder only ever creates PrinonoAddressViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PrinonoAddressViewHolder).apply {
            val address = addressesList[position]
            val binding = this.binding

            binding.primaryTextView.text = address.title
            binding.secondaryTextView.text = address.subtitle

            // The click closure captures the address from this bind, so a recycled row reports the
            // item it was last bound to.
            binding.root.setOnClickListener { listener(address) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_prinono_address, parent,  false)
        // The holder receives the adapter as well as the inflated view.
        return PrinonoAddressViewHolder(this, view)
    }
}
