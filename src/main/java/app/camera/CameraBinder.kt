/*
 * Runs one of two camera-screen jobs on a CameraPhotoView: kind 0 makes the frame image fully
 * opaque, and any other kind sets up CameraX. Setup waits for the camera provider, sizes preview
 * and capture to the screen's shape, binds them to the activity's lifecycle with the front or back
 * camera, attaches the preview surface and only then sets the image's click listener.
 */
package app.camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.window.layout.WindowMetricsCalculator
import app.ui.binding.FrameImageBinding
import com.google.common.util.concurrent.ListenableFuture
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoView

class CameraBinder(@JvmField val view: CameraPhotoView, @JvmField val kind: Int) : Runnable {

    override fun run() {
        val cameraView = view
        when (kind) {
            0 -> {
                (cameraView.binding as FrameImageBinding).image.setAlpha(1f)
            }
            else -> {
                // get() blocks until the provider future completes and sits outside the try below,
                // so its exceptions reach the caller of run().
                val provider = (cameraView.cameraProviderFuture.value as ListenableFuture<*>).get() as ProcessCameraProvider
                val bounds = WindowMetricsCalculator.getOrCreate()
                    .computeCurrentWindowMetrics(cameraView.activity)
                    .bounds
                val screenWidth = bounds.width()
                val screenHeight = bounds.height()
                // Long side over short side, so orientation does not matter: 1080 by 2400 gives
                // 2.22, nearer 1.78 than 1.33, so 1 is chosen; 1536 by 2048 gives 1.33 and so 0.
                val ratio = java.lang.Math.max(screenWidth, screenHeight).toDouble() / java.lang.Math.min(screenWidth, screenHeight).toDouble()
                // Picks 4:3 (0) or 16:9 (1), whichever is closer to the screen's ratio.
                val rotation = if (java.lang.Math.abs(ratio - 1.3333333333333333) <= java.lang.Math.abs(ratio - 1.7777777777777777)) 0 else 1
                cameraView.preview = Preview.Builder()
                    .setTargetAspectRatio(rotation)
                    .build()
                cameraView.imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setTargetAspectRatio(rotation)
                    .build()
                // Clears use cases bound by an earlier run before the new pair is bound.
                provider.unbindAll()
                // Photo type 6 picks the front camera; every other value picks the back one.
                val selector = if ((cameraView.viewModel as CameraHolder).photoType.toInt() == 6) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                try {
                    cameraView.camera = provider.bindToLifecycle(cameraView.activity, selector, cameraView.preview, cameraView.imageCapture)
                    val preview = cameraView.preview
                    if (preview != null) {
                        preview.setSurfaceProvider((cameraView.previewView.value as PreviewView).surfaceProvider)
                    }
                    (cameraView.binding as FrameImageBinding).image.setOnClickListener(ViewClickListener(cameraView, 0))
                } catch (e: Exception) {
                    // A failed bind is only logged, and the click listener is then not attached.
                    e.printStackTrace()
                }
            }
        }
    }
}
