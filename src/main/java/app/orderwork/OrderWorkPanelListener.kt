/*
 * Keeps the show-panel view in step with the sliding panel's state. On the state with ordinal 1
 * the view is made visible (0 is View.VISIBLE). On ordinal 0 it is hidden (8 is View.GONE). In
 * both cases touch on the sliding panel is turned off until PanelTouchListener turns it back on.
 * Other states and slide offsets are ignored.
 */
package app.orderwork

import android.view.View
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkView

class OrderWorkPanelListener(val orderView: OrderWorkView) :
    SlidingUpPanelLayout.PanelSlideListener {
    override fun onPanelSlide(panel: View, slideOffset: Float) {
    }

    override fun onPanelStateChanged(
        panel: View,
        previousState: SlidingUpPanelLayout.PanelState,
        newState: SlidingUpPanelLayout.PanelState
    ) {
        val hideTouchState: Boolean
        val view: View
        val view2: SlidingUpPanelLayout
        when (newState.ordinal) {
            1 -> {
                view = orderView.showPanel!!
                view.visibility = 0
                hideTouchState = false
                view2 = orderView.slidingPanel!!
                view2.setTouchEnabled(hideTouchState)
            }

            0 -> {
                view = orderView.showPanel!!
                view.visibility = 8
                hideTouchState = false
                view2 = orderView.slidingPanel!!
                view2.setTouchEnabled(hideTouchState)
            }

            else -> {}
        }
    }
}
