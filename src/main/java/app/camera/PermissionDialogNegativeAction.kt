/*
 * A DialogListener holding the camera router; a click calls the router's isCacheable and discards
 * the result.
 */
package app.camera

import app.dialog.DialogListener
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter

/**
 * The camera permission dialog's negative button: without the permission the camera screen closes.
 */
class PermissionDialogNegativeAction(@JvmField val router: CameraPhotoRouter, @JvmField val kind: Int) : DialogListener {

    override fun onClick() {
        router.isCacheable()
    }
}
