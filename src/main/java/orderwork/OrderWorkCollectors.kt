package orderwork

import app.orderwork.RouteMapUpdater
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkView

/**
 * The collector of the order screen's route state: draws the route parts on the map.
 */
fun routeStateCollector(view: OrderWorkView): Function2<Any?, kotlin.coroutines.Continuation<Any?>?, Any?> =
    RouteMapUpdater(view, null)
