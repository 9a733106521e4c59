/*
 * Shows or hides the chat unread badge; unread messages also reveal the chat button if it was
 * gone, but no unread state ever hides that button.
 */
package app.quanetro

import android.view.View
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroView

class ChatBadgeUpdater(
    private val view: QuanetroView,
) {

    suspend fun update(unreadMessages: Boolean) {
        if (unreadMessages) {
            if (view.chatButtonFrameLayout.visibility == View.GONE) {
                view.chatButtonFrameLayout.visibility = View.VISIBLE
            }
        }

        view.chatBadgeImageView.visibility = if (unreadMessages) View.VISIBLE else View.GONE
    }
}
