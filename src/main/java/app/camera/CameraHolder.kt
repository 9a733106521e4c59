package app.camera

import app.presenter.BasePresenter
import app.common.RibInteractor
import java.util.concurrent.ExecutorService
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter

/** The name the camera permission result uses. */
typealias CameraPhotoInteractor = CameraHolder

class CameraHolder(@JvmField val photoType: Byte, @JvmField val stateLazy: Lazy<*>, @JvmField val callback: CameraPhotoCallback) : BasePresenter(), RibInteractor {

    /**
     * Created on first access; onDetach reads it, so detaching creates and then shuts down an
     * executor if none was used yet.
     */
    @JvmField
    val cameraExecutorLazy: Lazy<Any> = lazy(ExecutorProvider.instance)

    @JvmField
    val events = kotlinx.coroutines.flow.MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    /** The same flow under the name the permission result uses: the view starts the camera on each event. */
    val permissionGrantedEvents get() = events

    /** Where the photos are written; built on first access. */
    val storage: PhotoStorage
        get() = stateLazy.value as PhotoStorage

    /** Closes the camera screen and hands the saved photo to the callback. */
    fun onPhotoSaved(path: String) {
        (router as CameraPhotoRouter).isCacheable()
        callback.onPhotoTaken(path, photoType)
    }

    override fun onDetach() {
        (cameraExecutorLazy.value as ExecutorService).shutdown()
        // The executor is shut down before the base detach runs.
        super.onDetach()
    }
}
