/*
 * Shows order addresses in a RecyclerView, one item_order_address row per address. Callers fill
 * the public addresses list directly. onBindViewHolder sets each row's name and point icon from
 * its address. Only the first row may show its comment, order comment and options rows, and each
 * is built or hidden from that address's nullable values.
 */
package app.ui.address

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.ui.util.resolveThemeAttr as resolveColorAttr

import app.model.MenuConfig as OrderAddress

import app.ui.util.UiUtils
import app.ui.address.ItemHolder as ButtonUi

import ru.aldera.hivetaxidriverapp.beemsk.R

class AddressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val addresses: ArrayList<OrderAddress> = ArrayList()

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        with(holder as ButtonUi) {
            with(addresses[i]){
                val first = i == 0
                // last needs more than one address, so a single address is never treated as last:
                // with size 1 and i 0, last is false and the icon is the plain point unless
                // enabled is true.
                val last = addresses.size > 1 && i == addresses.lastIndex
                val context = itemView.context
                with(binding){
                    UiUtils.applyFontScale(tvItemOrderAddressName, tvItemOrderAddressComment, tvItemOrderComment)
                    // A null label falls back to the default point text.
                    tvItemOrderAddressName.text = label ?: context.getString(R.string.WS_o_a_adress_point_default)
                    // enabled is checked first, so an enabled final address gets the pickup icon,
                    // not the finish one.
                    ivItemOrderAddressPoint.setImageResource(when{
                        enabled -> R.drawable.ic_pickup_point
                        last -> R.drawable.ic_finish
                        else -> R.drawable.ic_address_point
                    })
                    // Subtitle, detail and options rows are only shown for the first address
                    if (first){
                        // Each optional row is hidden when its value is null, so a recycled
                        // holder never keeps a previous order's row.
                        icon?.let {
                            llItemOrderAddressComment.isVisible = true
                            tvItemOrderAddressComment.text = it
                        } ?: run { llItemOrderAddressComment.isGone = true }
                        hint?.let {
                            llItemOrderComment.isVisible = true
                            tvItemOrderComment.text = it
                        } ?: run { llItemOrderComment.isGone = true }
                        items?.let { options ->
                            llItemOrderOptions.isVisible = true
                            // Clearing first keeps a rebound holder from adding the same option
                            // views twice.
                            llItemOrderOptionName.removeAllViews()
                            options.forEach { optionText ->
                                llItemOrderOptionName.addView(TextView(context).apply {
                                    setTextColor(context.resolveColorAttr(R.attr.color_car_options))
                                    // getDimension returns pixels, so the size is set in
                                    // COMPLEX_UNIT_PX to avoid scaling it a second time.
                                    setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(com.intuit.sdp.R.dimen._16sdp))
                                    includeFontPadding = false
                                    layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        // Only a left margin is set, which spaces each option
                                        // after the one before it.
                                        setMargins(context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp), 0, 0, 0)
                                    }
                                    text = optionText as CharSequence?
                                })
                            }
                        } ?: run { llItemOrderOptionName.removeAllViews(); llItemOrderOptions.isGone = true }
                    } else {
                        // Rows after the first hide and clear everything, because a holder that
                        // showed the first address can be reused at another position.
                        llItemOrderAddressComment.isGone = true
                        llItemOrderComment.isGone = true
                        llItemOrderOptionName.removeAllViews()
                        llItemOrderOptions.isGone = true
                    }

                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder =
        ButtonUi(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_order_address, viewGroup, false))

}
