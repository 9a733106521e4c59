/*
 * Holds the text and time views of a system message row, looked up once at construction. A missing
 * id throws through !!.
 */
package app.chat.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ru.aldera.hivetaxidriverapp.beemsk.R

internal class SystemMessageViewHolder(view: View) : BaseViewHolder(view) {

    val messageText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_system_message)!!
    val timeText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_system_message_time)!!

}
