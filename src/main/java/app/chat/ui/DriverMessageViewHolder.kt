/*
 * Keeps the four views of a driver message row: bubble text, status line, retry icon and progress
 * bar. ChatMessageAdapter shows or hides them by delivery status. Each view is found once at
 * construction, and !! throws if the inflated layout lacks that id.
 */
package app.chat.ui

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import ru.aldera.hivetaxidriverapp.beemsk.R

internal class DriverMessageViewHolder(view: View) : BaseViewHolder(view) {

    val messageText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_driver_message)!!
    val bottomText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_driver_message_bottom)!!
    val retryIcon: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv_item_driver_message_try_reload)!!
    val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.iv_item_driver_message_progress)!!

}
