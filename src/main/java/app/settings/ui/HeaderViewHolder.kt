/*
 * Holds a settings header row; the root view must be an AppCompatTextView, or construction throws
 * ClassCastException.
 */
package app.settings.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val titleView = itemView as AppCompatTextView
}
