/*
 * Shows an array of phone number strings in the phone_row layout. The closed view and each
 * drop-down entry are built by the same getRowView, so both look identical.
 */
package app.ui.click

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.ui.util.UiUtils
import ru.aldera.hivetaxidriverapp.beemsk.R

/**
 * The context is force-unwrapped before it reaches ArrayAdapter, so passing null throws at
 * construction.
 */
class PhoneNumberAdapter(
    context: Context?,
    val objectsArr: Array<String>,
) : ArrayAdapter<String>(context!!, R.layout.phone_row, objectsArr) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getRowView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getRowView(position, convertView, parent)
    }

    fun getRowView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is. A new row is inflated with attachToRoot false because
        // the adapter view adds it itself.
        val numberView = convertView ?: android.view.LayoutInflater.from(parent.context).inflate(R.layout.phone_row, parent, false)
        val phoneNumber = numberView.findViewById<TextView>(R.id.phone_number)
        phoneNumber!!.text = objectsArr[position]
        // Every row bind repaints the whole parent with the theme's color_background, not just
        // this row.
        parent.setBackgroundColor(
            UiUtils.resolveThemeAttr(parent.context, R.attr.color_background)
        )
        return numberView
    }
}
