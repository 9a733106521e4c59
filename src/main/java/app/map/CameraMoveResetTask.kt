package app.map

import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView

class CameraMoveResetTask(private val view: CommonMapView) {

    // Clears the camera-moving flag once the delay has passed
    suspend fun reset() {
        // Suspends for 9000 ms; if the job is cancelled earlier, the flag is not cleared.
        delay(9000L)
        view.isAnimating = false
    }
}
