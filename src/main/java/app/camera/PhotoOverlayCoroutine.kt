/*
 * A suspend block called with each event; it ignores the event's value and calls
 * CameraPhotoStarter.bindCamera with the held view.
 */
package app.camera

import kotlin.coroutines.Continuation
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoView

/**
 * Collects the camera holder's events: each one (the camera permission was granted) binds the
 * camera.
 */
class PhotoOverlayCoroutine(private val view: CameraPhotoView, completion: Continuation<*>?) : suspend (Any?) -> Unit {

    override suspend fun invoke(event: Any?) {
        CameraPhotoStarter.bindCamera(view)
    }
}
