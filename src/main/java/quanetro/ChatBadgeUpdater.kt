/*
 * Boolean callback in which true shows the chat badge and reveals a gone chat button frame, while
 * false hides only the badge.
 */
package quanetro

import android.view.View
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView

class ChatBadgeUpdater(private val view: QuanetroHiveView) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        val b = view
        if (it && b.chatButtonFrameLayout.visibility == View.GONE) {
            b.chatButtonFrameLayout.visibility = View.VISIBLE
        }
        b.chatBadgeImageView.visibility = if (it) View.VISIBLE else View.GONE
    }
}
