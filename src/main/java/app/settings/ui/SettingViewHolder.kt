/*
 * Finds a setting row's icon, title, description and switch views once, when the holder is
 * created, so every later bind reuses them. Each lookup is asserted non-null, so a layout missing
 * any of these ids throws at construction.
 */
package app.settings.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton
import ru.aldera.hivetaxidriverapp.beemsk.R

class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val iconView: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv_item_setting_icon)!!
    val titleView: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_setting_title)!!
    val descriptionView: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_setting_description)!!
    @JvmField val switchButton: SwitchButton = itemView.findViewById<SwitchButton>(R.id.sb_item_setting)!!
}
