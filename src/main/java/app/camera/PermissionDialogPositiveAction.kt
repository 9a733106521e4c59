/*
 * A ClickListener that opens the system's app details settings screen for this package; the click
 * reads only the context of the three values it holds.
 */
package app.camera

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.ClickListener
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter

/**
 * The camera permission dialog's positive button: opens the app's settings page, where the camera
 * permission is granted.
 */
class PermissionDialogPositiveAction(
    @JvmField val kind: Int,
    @JvmField val router: CameraPhotoRouter,
    @JvmField val context: Context
) : ClickListener {

    override fun onClick() {
        // The "package:" URI selects this app's page, and FLAG_ACTIVITY_NEW_TASK lets the start
        // work even when the context is not an activity.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
