/*
 * Hides or shows the sort button on the orders screen when given a Boolean. Every kind takes the
 * same branch.
 */
package ui.size

import android.view.ViewTreeObserver
import app.orders.OrdersPresenter as OrdersInteractor
import app.ui.binding.OrdersBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.jvm.internal.Lambda
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView

class UiCallback(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (kind) {
			else -> {
				val booleanValue = p1 as Boolean
				val binding = first as OrdersBinding
				// Acts only when the first pager page is shown, the map container is not VISIBLE
				// (0) and there are active orders. Otherwise the button and fabEnabled stay as
				// they are.
				if (binding.viewPager.currentItem == 0 && binding.mapContainer.visibility != 0 && !(second as OrdersInteractor).activeOrders.isEmpty()) {
					val floatingActionButton: FloatingActionButton = binding.sortFab
					val ordersView = third as OrdersView
					// true hides the button and clears fabEnabled; false shows it and sets
					// fabEnabled.
					if (booleanValue) {
						floatingActionButton.hide()
						ordersView.fabEnabled = false
					} else {
						floatingActionButton.show()
						ordersView.fabEnabled = true
					}
				}
			}
		}
	}
}
