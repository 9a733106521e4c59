/*
 * Row holder for an app that is not installed; it finds its title and install views once at
 * creation, and the !! makes it throw if the layout lacks either id.
 */
package app.navigator.list

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.aldera.hivetaxidriverapp.beemsk.R

class AppHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: AppCompatTextView
    val installView: AppCompatTextView
    init {
        titleView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_navigator_app_title)!!
        installView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_navigator_app_install)!!
    }
}
