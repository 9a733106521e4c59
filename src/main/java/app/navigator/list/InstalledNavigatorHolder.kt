/*
 * Row holder for an installed navigator that caches its radio button and title view at creation;
 * NavigatorListAdapter binds the chosen flag to the radio button and sets the click listener on
 * the title.
 */
package app.navigator.list

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.aldera.hivetaxidriverapp.beemsk.R

class InstalledNavigatorHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
      val radioButton: AppCompatRadioButton
      val titleView: AppCompatTextView

      init {
          this.radioButton = itemView.findViewById<AppCompatRadioButton>(R.id.rb_item_installed_navigator)!!
          this.titleView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_installed_navigator)!!
       }
}
