/*
 * Maps the page the orders pager settles on to the matching tab style of OrdersView, so the tabs
 * follow swipes; any position other than 0 or 1 is treated as the third tab.
 */
package app.orders

import androidx.viewpager2.widget.ViewPager2
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView

/**
 * Follows the orders pager: a swipe to another page restyles the tabs of that page (the pager has
 * already moved, so the tab is shown with state false).
 */
class PageChangeListener(private val view: OrdersView) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        when (position) {
            0 -> view.showFirstTab(false)
            1 -> view.showSecondTab(false)
            else -> view.showThirdTab(false)
        }
    }
}
