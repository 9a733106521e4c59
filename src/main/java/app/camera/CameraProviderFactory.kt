/*
 * A no-argument function returning ProcessCameraProvider.getInstance for the held context, typed
 * as Any, so callers cast it back to a ListenableFuture.
 */
package app.camera

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider

/**
 * Gives the future of the process camera provider; the camera screen creates it lazily.
 */
class CameraProviderFactory(@JvmField val context: Context) : () -> Any {

    override fun invoke(): Any = ProcessCameraProvider.getInstance(context)
}
