/*
 * Shows address search results in a RecyclerView, one row per entry in addresses. Each bind builds
 * the row text from the address and its optional alias, shows the city line only when one exists,
 * marks the searchQuery match with a font tag and renders the text as HTML.
 */
package app.ui.adapter

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import app.ui.ActionClickListener
import java.util.Locale
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressView

class AddressSearchAdapter(val chooseAddressView: ChooseAddressView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changes to this list appear only after the adapter is notified.
     */
    val addresses = ArrayList<WS_Address>()
    /**
     * A null or blank query turns highlighting off; the match ignores case in the default locale.
     */
    var searchQuery: String? = null

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The cast holds because onCreateViewHolder creates only AddressSearchViewHolder.
        val holderSearch = holder as AddressSearchViewHolder

        val wsAddress = addresses[pos]

        var address = wsAddress.stringAddressSearch

        if (null != wsAddress.alias) {
            // trimIndent drops the blank first and last lines and the indent, leaving the alias
            // and the address on separate lines.
            address = ("\n     " + wsAddress.alias + "\n     " + address + "\n     ").trimIndent()
        }
        val cityText = wsAddress.citySettlementString
        if (null != cityText) {
            holderSearch.cityView.visibility = View.VISIBLE
            holderSearch.cityView.text = cityText
        } else
            holderSearch.cityView.visibility = View.GONE

        val trimmedSearchQuery = searchQuery?.lowercase(Locale.getDefault())
        if (trimmedSearchQuery != null && !trimmedSearchQuery.isBlank()) {
            try {
                // Mark the first match with '&' and '@' in the lowercased text to find its bounds
                val replaced = address.lowercase(Locale.getDefault()).replace(trimmedSearchQuery, "&" + trimmedSearchQuery
                        + "@")

                val startIndex = replaced.indexOf("&")
                val endIndex = replaced.indexOf("@")

                if (startIndex != -1 && endIndex != -1) {

                    val addr_start = address.substring(0, startIndex)
                    // endIndex counts the inserted '&', so subtracting one maps it back to the
                    // original text. For example, "Main St" with query "st" becomes "main &st@",
                    // giving start 5 and end 8, so searchPart is "St".
                    val searchPart = address.substring(startIndex, endIndex - 1)
                    val addr_finish = address.substring(endIndex - 1)

                    address = addr_start + "<font color=\"#009baf\">" + searchPart + "</font>" + addr_finish
                }
            } catch (e: StringIndexOutOfBoundsException) {
                // If the bounds fall outside the text, the row keeps its plain, unhighlighted
                // address.
                Timber.e(e)
            }

        }

        // The listener is set again on every bind, so a recycled view reports its current address.
        holderSearch.itemView.setOnClickListener(ActionClickListener(8, this, wsAddress))

        var fromHtml: Spanned
        fromHtml = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(address, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(address)
        }
        holderSearch.addressView.text = fromHtml
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_adress_map_search, parent, false)
        val holdSearch = AddressSearchViewHolder(v)
        return holdSearch
    }

}
