/*
 * Binds each DriverPlanItem in items to an item_tariff row. A row shows the title (in the success
 * colour when the plan is active), the price, one line that joins the hour and order boundaries,
 * the description and the active marker. A tap goes to ActionClickListener with type 12, this
 * adapter and the item. items is filled from outside and needs a notify call after each change.
 */
package app.pritarex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.plan.DriverPlanItem
import app.ui.ActionClickListener
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexAdapter.TariffViewHolder
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexView

/**
 * The driver plans list: one row per plan with its title, price, hour and order boundaries and
 * description; the active plan is marked. A tap asks to activate, close or change the plan
 * (ActionClickListener type 12).
 */
class PritaRexListAdapter(val view: PritaRexView) : RecyclerView.Adapter<TariffViewHolder>() {

    val items: MutableList<DriverPlanItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder =
        TariffViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_tariff, parent, false))

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        val item = items[position]
        // The views are read with ?. so a row layout that lacks one of them still binds.
        holder.name?.text = item.title
        holder.name?.setTextColor(if (item.isActive) holder.successColor else holder.primaryTextColor)
        holder.cost?.text = item.price
        // A zero hour count or a negative order count means the plan has no such boundary.
        val boundaries = listOfNotNull(
            if (item.hours > 0) holder.context.getString(R.string.driver_plan_hours, item.hours) else null,
            if (item.orders >= 0) holder.context.getString(R.string.driver_plan_orders, item.orders) else null
        )
        holder.descriptionInfo?.text = boundaries.joinToString(", ")
        holder.descriptionInfo?.visibility = if (boundaries.isEmpty()) View.GONE else View.VISIBLE
        holder.description?.text = item.description
        // INVISIBLE rather than GONE keeps the marker's space, so all rows line up.
        holder.currentTariffMarker?.visibility = if (item.isActive) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener(ActionClickListener(12, this, item))
    }
}

/** The names ActionClickListener and HomeView give the list adapter and the presenter. */
typealias DriverPlanItemsAdapter = PritaRexListAdapter

typealias PritaRexInteractor = PritaRexPresenter
