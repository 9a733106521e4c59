/*
 * Clears one filter when its clear container is tapped. It passes a filter code and the clear
 * action to the adapter's callback, and does nothing if that callback is unset.
 */
package prinono.list

import android.view.View
import app.tickets.SelectionAction

internal class FilterClickListener(private val mHost: PrinonoAdapter,
                                   private val mSelectionType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val action = SelectionAction.CLEAR
        // Selection type to filter code: 0 origin, 2 date, 3 time, 1 tags, any other destination
        when (mSelectionType) {
            0 -> mHost.mPlaceholder?.invoke(0.toByte(), action)
            2 -> mHost.mPlaceholder?.invoke(2.toByte(), action)
            3 -> mHost.mPlaceholder?.invoke(3.toByte(), action)
            // FilterViewHolder passes type 4 for destination, which falls into the else branch as
            // code 1.
            1 -> mHost.mPlaceholder?.invoke(4.toByte(), action)
            else -> mHost.mPlaceholder?.invoke(1.toByte(), action)
        }
    }
}
