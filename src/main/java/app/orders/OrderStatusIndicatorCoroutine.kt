/*
 * Mirrors a three-state flag in the orders screen's filter bar. True and false both show the bar
 * and tint its icon: true uses the theme's enabled filter color and false uses the secondary text
 * color. Null hides the bar.
 */
package app.orders

import android.view.View
import app.ui.util.resolveThemeAttr
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView

class OrderStatusIndicatorCoroutine(private val view: OrdersView) {
    /**
     * This changes views, so callers must run it on the Android main thread.
     */
    suspend fun execute(connected: Boolean?) {
        val binding = view.binding
        when (connected) {
            true -> {
                binding.filtersLayout.visibility = View.VISIBLE
                view.context.resolveThemeAttr(R.attr.color_filter_enabled)
                        .also { binding.filterIcon.setColorFilter(it) }
            }
            false -> {
                binding.filtersLayout.visibility = View.VISIBLE
                view.context.resolveThemeAttr(R.attr.color_text_secondary)
                        .also { binding.filterIcon.setColorFilter(it) }
            }
            else -> {
                // The icon keeps its last tint while the bar is hidden.
                binding.filtersLayout.visibility = View.GONE
            }
        }
    }
}
