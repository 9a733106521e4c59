/*
 * Builds the inspection photo screen: createView inflates view_inspection_photo, requires the
 * btn_inspection_photo image button, wraps both in a FrameImageBinding and hands it with the
 * shared viewModel to a CameraPhotoView. Both isCacheable and showPermissionRationale pass this
 * router to Navigation.removeRouter; the second shows a toast first.
 */
package ru.aldera.hivetaxidriverapp.ribs.camera

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.camera.CameraHolder
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.ui.binding.FrameImageBinding
import app.wiring.ProviderFactory
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class CameraPhotoRouter(presenterProvider: PresenterProvider) : BaseViewRouter<CameraPhotoView, CameraHolder, CameraHolder, ProviderFactory>(presenterProvider) {

    override fun createView(viewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_inspection_photo, viewGroup, false)
        // findChildViewById returns null when the id is absent, so a layout without the button
        // fails here with the resource name in the message.
        val photoButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.btn_inspection_photo)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_inspection_photo))
        // The cast needs the layout root to be a FrameLayout; any other root throws
        // ClassCastException.
        val viewBinding = FrameImageBinding(view as FrameLayout, photoButton)
        return CameraPhotoView(viewBinding, viewModel, viewGroup.context)
    }

    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    /**
     * The camera permission was denied but may be asked again: the reason is shown and the screen
     * closes.
     */
    fun showPermissionRationale() {
        Toast.makeText(Navigation.appContext, R.string.dialog_camera_permission_message, Toast.LENGTH_LONG).show()
        // Called only for its removeRouter side effect; the returned true is ignored.
        isCacheable()
    }
}
