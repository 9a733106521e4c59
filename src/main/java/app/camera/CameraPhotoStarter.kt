/*
 * Runs as a coroutine block when the camera screen starts. It makes the window full screen, then
 * checks the camera permission with ContextCompat. If the permission is granted it binds the
 * camera at once; otherwise it launches the main activity's permission launcher, and binding waits
 * for PhotoOverlayCoroutine. bindCamera hangs a CameraBinder on the provider future, run on the
 * view's main executor.
 */
package app.camera

import android.Manifest
import android.content.pm.PackageManager
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoView
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

/**
 * Starts the camera screen: full screen, then the camera if the permission is granted, otherwise
 * the permission request, whose grant reaches the view through the holder's events.
 */
class CameraPhotoStarter(
    private val view: CameraPhotoView,
    private val activity: AppCompatActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set before the permission check, so the screen is full screen even while the
        // permission request is showing.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bindCamera(view)
        } else {
            (activity as MainActivity).permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * bindCamera is static, so PhotoOverlayCoroutine can call it with the view alone. Reading
     * cameraProviderFuture.value creates the lazy future on first use, and a listener added to a
     * finished future runs right away.
     */
    companion object {
        /** Binds the camera once the provider is ready, on the main thread. */
        @JvmStatic
        fun bindCamera(view: CameraPhotoView) {
            (view.cameraProviderFuture.value as ListenableFuture<*>)
                .addListener(CameraBinder(view, 1), ContextCompat.getMainExecutor(view.context))
        }
    }
}
