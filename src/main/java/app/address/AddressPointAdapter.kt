/*
 * Shows MenuConfig entries as address rows inflated from item_order_address; callers fill the
 * public items list, and nothing in this adapter calls a notify method after it changes. Binding
 * picks a point icon for each row. For the first row only, it also fills the comment, hint and
 * option rows; every other row hides them. Because rows are recycled, each branch sets visibility
 * and clears option views explicitly.
 */
package app.address

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.MenuConfig
import app.ui.util.UiUtils
import ru.aldera.hivetaxidriverapp.beemsk.R

internal class AddressPointAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<MenuConfig> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates PhotoViewHolder, so this cast holds.
        holder as PhotoViewHolder
        val item: MenuConfig = items[position]

        val isFirst: Boolean = position == 0
        // A list needs two or more items to have a last row; e.g. with size 1 at position 0,
        // isFirst is true and isLast is false.
        val isLast: Boolean = items.size > 1 && position == items.lastIndex

        val context = holder.itemView.context
        with(holder.binding) {
            UiUtils.applyFontScale(tvItemOrderAddressName, tvItemOrderAddressComment, tvItemOrderComment)

            tvItemOrderAddressName.text = item.label ?: context.getString(R.string.WS_o_a_adress_point_default)
            // enabled is tested first, so an enabled last item shows the pickup icon, not the
            // finish icon.
            ivItemOrderAddressPoint.setImageResource(when {
                item.enabled -> R.drawable.ic_pickup_point
                isLast -> R.drawable.ic_finish
                else -> R.drawable.ic_address_point
            })

            // Only the first point shows the extra rows
            if (isFirst) {
                // The assignment makes the let block yield Unit, so the run branch fires only when
                // icon is null.
                item.icon?.let {
                    llItemOrderAddressComment.visibility = View.VISIBLE
                    tvItemOrderAddressComment.text = it
                } ?: run { llItemOrderAddressComment.visibility = View.GONE }

                item.hint?.let {
                    llItemOrderComment.visibility = View.VISIBLE
                    tvItemOrderComment.text = it
                } ?: run { llItemOrderComment.visibility = View.GONE }

                item.items?.let { options ->
                    llItemOrderOptions.visibility = View.VISIBLE
                    // Old option views are removed first so a recycled row does not keep options
                    // from a previous bind.
                    llItemOrderOptionName.removeAllViews()
                    options.forEach { condition ->
                        val optionsView = TextView(context)
                        optionsView.setTextColor(UiUtils.resolveThemeAttr(context, R.attr.color_car_options))
                        // getDimension returns pixels, hence the COMPLEX_UNIT_PX unit.
                        optionsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(com.intuit.sdp.R.dimen._16sdp))
                        optionsView.setIncludeFontPadding(false)
                        val costParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        costParams.setMargins(context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp), 0, 0, 0)
                        optionsView.layoutParams = costParams
                        // Each option must be a CharSequence or null; any other type throws
                        // ClassCastException here.
                        optionsView.text = condition as CharSequence?
                        llItemOrderOptionName.addView(optionsView)
                    }
                } ?: run {
                    llItemOrderOptionName.removeAllViews()
                    llItemOrderOptions.visibility = View.GONE
                }
            } else {
                // Rows past the first hide and clear everything, since the view may have been
                // bound as a first row before.
                llItemOrderAddressComment.visibility = View.GONE
                llItemOrderComment.visibility = View.GONE
                llItemOrderOptionName.removeAllViews()
                llItemOrderOptions.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = inflater.inflate(R.layout.item_order_address, parent, false)
        return PhotoViewHolder(view)
    }
}
