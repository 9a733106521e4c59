/*
 * Runnable that launches the activity's request for the fine location permission.
 */
package quanetro

import android.Manifest
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity

/**
 * Asks for the location permission from the taximeter screen (run on the UI thread), through the
 * activity's launcher as the main screen's location dialog does.
 */
class PermissionRequest(private val activity: MainActivity) : Runnable {
    override fun run() {
        // A finishing activity gets no request.
        if (!activity.isFinishing) {
            // The result goes to the callback the launcher was registered with.
            activity.locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
