/*
 * Waits 300 ms, then zooms the given map view to fit everything on it.
 */
package orderroute

import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView

class MapRefreshCoroutine(
    private val view: CommonMapView,
) {

    suspend fun refresh() {
        delay(300)

        view.zoomToFitAll()
    }
}
