/*
 * Touch handler chosen by mode. Modes 0 and 1 treat layout as an OrderWorkView, perform a click,
 * re-enable touch on the sliding panel and return false so the view handles the event itself. Any
 * other mode treats layout as an OsmMapView, opens the order whose id is the touched view's tag
 * through the orders presenter and consumes the touch.
 */
package app.orderwork

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.orders.OrdersPresenter
import ru.aldera.hivetaxidriverapp.ribs.maps.OsmMapView
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkView

class PanelTouchListener(val layout: FrameLayout, val mode: Int): View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        when (mode) {
            0, 1 -> {
                v.performClick()
                val view = (layout as OrderWorkView).slidingPanel!!
                view.setTouchEnabled(true)
                return false
            }

            else -> {
                val view = layout as OsmMapView
                // A tag that is not a Long only prints the stack trace, and the touch is still
                // consumed.
                try {
                    val orderId = v.tag as Long
                    val ordersView = view.ordersView
                    if (ordersView != null) {
                        (ordersView.viewModel as OrdersPresenter).openOrder(orderId)
                    }
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
                return true
            }
        }
    }
}
