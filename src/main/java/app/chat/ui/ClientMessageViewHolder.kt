/*
 * Holds the bubble text and time views of a client message row. Both are looked up once when the
 * holder is built, and !! throws there if the layout lacks either id.
 */
package app.chat.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ru.aldera.hivetaxidriverapp.beemsk.R

internal class ClientMessageViewHolder(view: View) : BaseViewHolder(view) {

    val messageText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_client_message)!!
    val timeText: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_item_client_message_time)!!

}
