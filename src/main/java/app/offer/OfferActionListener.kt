/*
 * Runs one of three click actions picked by the integer action code, casting target to the type
 * that code expects: 0 starts a shift from the offer screen, 1 invokes an ActivityTask, and any
 * other code closes a ticket on a background coroutine.
 */
package app.offer

import app.cars.items.CarListItems
import app.cars.items.ComponentProvider
import app.dialog.ClickListener
import app.jalsaren.TicketInfoPresenter
import app.jalsaren.CloseTicketJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import transactions.payments.ActivityTask
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftBegin
import ru.aldera.hivetaxidriverapp.ribs.cars.CarsRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferRouter

class OfferActionListener(val target: Any,
						  val action: Int) : ClickListener {
	override fun onClick() {
		when (action) {
			0 -> {
				val offerRouter = (target as OfferRouter)
				val offerPresenter = offerRouter.component.getPresenter() as OfferPresenter
				val state = offerPresenter.offers
				val cars = state.copyCars()
				// Exactly one car starts the shift at once, with its id saved into the shared
				// state first; zero or several cars open the car picker instead.
				if (cars.size == 1) {
					// получаем авто
					state.carId = (cars[0] as WS_Car).id
					// стартуем смену
					WSShiftBegin.request(state.carId)
				} else {
					// The cars component is built from the offer router's component, and its
					// presenter gets the new CarsRouter before that router is pushed.
					val componentOwner = offerPresenter.router as OfferRouter
					val componentOwner2 = (componentOwner.component as ComponentProvider)
						.carsBuilder()
						.build()
					val carListRouter = CarsRouter(componentOwner2)
					val carListItems = componentOwner2.getPresenter() as CarListItems
					carListItems.router = carListRouter
					Navigation.push(carListRouter, false)
				}
			}
			1 -> {
				(target as ActivityTask).invoke()
			}
			else -> {
				val presenter = (target as PrinonoTicketInfoRouter).component.getPresenter() as TicketInfoPresenter
				// CloseTicketJob runs on Dispatchers.IO inside the ticket presenter's own scope.
				presenter.scope.launch(Dispatchers.IO) {
					CloseTicketJob(presenter).run()
				}
			}
		}
	}
}
