package app.camera

import app.presenter.BasePresenter
import app.common.RibInteractor
import java.util.concurrent.ExecutorService

class CameraHolder(@JvmField val photoType: Byte, @JvmField val stateLazy: Lazy<*>, @JvmField val callback: CameraPhotoCallback) : BasePresenter(), RibInteractor {

    /**
     * Created on first access; onDetach reads it, so detaching creates and then shuts down an
     * executor if none was used yet.
     */
    @JvmField
    val cameraExecutorLazy: Lazy<Any> = lazy(ExecutorProvider.instance)

    @JvmField
    val events = kotlinx.coroutines.flow.MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    override fun onDetach() {
        (cameraExecutorLazy.value as ExecutorService).shutdown()
        // The executor is shut down before the base detach runs.
        super.onDetach()
    }
}
