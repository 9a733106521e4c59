/*
 * Runs the inspection photo screen: state lists six photo slots and a send button, and the UI
 * calls in through handleAction. A slot click opens a camera child with the slot's position
 * number. onPhotoTaken maps that number back to the slot, stores the photo path and enables
 * sending once every slot has one. Sending disables the button and uploads the paths on the IO
 * dispatcher, then either dismisses the screen or shows an error and re-enables the button.
 * onAttach deletes the folder of an already stored photo.
 */
package inspection.view

import app.camera.CameraHolder
import app.camera.CameraPhotoCallback
import app.camera.CameraPhotoBuilder as CameraPhotoParentComponent
import app.gallery.GalleryEvent as UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.gallery.ButtonClickEvent
import app.gallery.ButtonSendPhotos
import app.gallery.InspectionItem
import app.gallery.PhotoItem
import app.gallery.PhotoPlaceholder
import app.gallery.PhotoSlot
import app.gallery.PhotoState
import app.presenter.BasePresenter
import retrofit2.HttpException
import app.common.RibInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelper
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter
import ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionRouter
import java.io.File

class InspectionPresenter(
    private val inspectionId: Long,
    private val apiHelper: InspectionApiHelper
) : BasePresenter(), CameraPhotoCallback, RibInteractor {
    /**
     * Each slot starts with a null photo path and the button starts disabled; slot lookups search
     * by itemType, so each type is expected once.
     */
    val state = MutableStateFlow(PhotoState(listOf(
        PhotoItem(PhotoSlot.FRONT, null),
        PhotoItem(PhotoSlot.LEFT, null),
        PhotoItem(PhotoSlot.BACK, null),
        PhotoItem(PhotoSlot.RIGHT, null),
        PhotoItem(PhotoSlot.INNER_FRONT, null),
        PhotoItem(PhotoSlot.INNER_BACK, null),
        ButtonSendPhotos(
            PhotoSlot.BUTTON_SEND_PHOTO,
            false
        )
    )))

    /**
     * Copies the list, swaps in a new ButtonSendPhotos with the given flag and assigns a new
     * PhotoState, so the current list is never mutated; with no button present, state stays as it
     * is.
     */
    private fun updateSendButton(enabled: Boolean) {
        val items = state.value.itemsList
        val index = items.indexOfLast { it.itemType === PhotoSlot.BUTTON_SEND_PHOTO }
        if (index > -1) {
            val item = items[index] as ButtonSendPhotos
            val updatedItems = ArrayList<InspectionItem>()
            updatedItems.addAll(items)
            updatedItems[index] = ButtonSendPhotos(item.itemType, enabled)
            val newState = PhotoState(updatedItems.toList())
            state.value = newState
        }
    }

    /**
     * Runs on the IO dispatcher from handleAction and switches to Main for each screen step. HTTP
     * code 103 takes the alternate dismissal and returns with the button still disabled; any other
     * failure is logged, shows the error dialog and turns the button back on so sending can be
     * retried.
     */
    private suspend fun uploadPhotos(photoUrls: ArrayList<String>) {
        try {
            apiHelper.uploadPhotos(inspectionId, photoUrls)
            withContext(Dispatchers.Main) {
                this@InspectionPresenter.InspectionDismissAction()
            }
        } catch (ex: Exception) {
            if (ex is HttpException && ex.code() == 103) {
                withContext(Dispatchers.Main) {
                    this@InspectionPresenter.InspectionDismissAlternateAction()
                }
                return
            }

            Timber.e(ex)
            withContext(Dispatchers.Main) {
                this@InspectionPresenter.ShowPhotoErrorDialogAction()
            }

            updateSendButton(true)
        }
    }

    override fun onAttach() {
        super.onAttach()

        CoroutineScope(Dispatchers.IO).launch {
            // Removes children before their directory, since File.delete does not remove a
            // non-empty directory; listFiles returns null for a plain file, which ends the
            // recursion.
            fun deleteRecursively(file: File) {
                val children = file.listFiles()
                if (children != null) {
                    for (child in children) {
                        deleteRecursively(child)
                    }
                }
                file.delete()
            }

            val photoItems = ArrayList<PhotoItem>()
            for (item in state.value.itemsList) {
                if (item is PhotoItem) {
                    photoItems.add(item)
                }
            }

            val photoUrls = ArrayList<String>()
            for (item in photoItems) {
                item.photoUrl?.let { photoUrls.add(it) }
            }

            // Removes the folder that holds the taken photos
            if (photoUrls.isNotEmpty()) {
                // Only the first path's parent is deleted, with all its contents: for a path like
                // /photos/run1/front.jpg, the whole /photos/run1 folder goes.
                val firstPath = photoUrls.first()
                val parentDir = File(firstPath).parent
                if (parentDir != null) {
                    deleteRecursively(File(parentDir))
                }
            }
        }
    }

    /**
     * Receives the position that handleAction passed to photoType: 0 to 5 name the same slots as
     * there, and any other value is ignored. For example, position 2 stores the path in the BACK
     * slot.
     */
    override fun onPhotoTaken(photoUrl: String, position: Byte) {
        scope.launch {
            val slot =
                when (position.toInt()) {
                    0 -> PhotoSlot.FRONT
                    1 -> PhotoSlot.LEFT
                    2 -> PhotoSlot.BACK
                    3 -> PhotoSlot.RIGHT
                    4 -> PhotoSlot.INNER_FRONT
                    5 -> PhotoSlot.INNER_BACK
                    else -> return@launch
                }

            val items = ArrayList(state.value.itemsList)
            var index = -1
            for (i in items.indices) {
                if (items[i].itemType === slot) {
                    index = i
                    break
                }
            }

            if (index > -1) {
                val existing = items[index]
                if (existing is PhotoItem) {
                    items[index] = PhotoItem(existing.itemType, photoUrl)

                    val photoItems = ArrayList<PhotoItem>()
                    for (item in items) {
                        if (item is PhotoItem) photoItems.add(item)
                    }

                    // Any null path keeps sending disabled, so the last of the six slots to get a
                    // photo turns it on; with no photo items at all the flag stays true.
                    var allHavePhotos = true
                    if (photoItems.isNotEmpty()) {
                        for (i in photoItems) {
                            if (i.photoUrl == null) {
                                allHavePhotos = false
                                break
                            }
                        }
                    }

                    val isSendButtonEnabled = allHavePhotos
                    // The list must hold a ButtonSendPhotos; the initial state has one, and every
                    // update replaces it in place rather than removing it.
                    val sendButtonIndex = items.indexOfLast { it is ButtonSendPhotos }
                    val sendButton = items[sendButtonIndex] as ButtonSendPhotos
                    items[sendButtonIndex] = ButtonSendPhotos(sendButton.itemType, isSendButtonEnabled)

                    val updatedState = PhotoState(items.toList())
                    state.value = updatedState
                }
            }
        }

    }

    // The steps uploadPhotos runs on the main thread: the blocks of the same names.
    private fun InspectionDismissAction() = inspection.view.InspectionDismissAction(this, null).invokeSuspend(Unit)
    private fun InspectionDismissAlternateAction() = inspection.view.InspectionDismissAlternateAction(this, null).invokeSuspend(Unit)
    private fun ShowPhotoErrorDialogAction() = inspection.view.ShowPhotoErrorDialogAction(this, null).invokeSuspend(Unit)

    /** The toolbar's back arrow: closes the screen. */
    fun onBackPressed() = handleAction(PhotoPlaceholder.EMPTY)

    /** The send button: uploads the photos. */
    fun sendPhotos(button: ButtonSendPhotos) = handleAction(PhotoPlaceholder.LOADING)

    /**
     * Handles UI events: EMPTY calls the router's isCacheable and stops, LOADING starts the
     * upload, and a ButtonClickEvent on a photo slot opens the camera; any other event does
     * nothing.
     */
    fun handleAction(action: UiEvent) {
        if (action == PhotoPlaceholder.EMPTY) {
            (router as InspectionRouter).isCacheable()
            return
        }

        if (action == PhotoPlaceholder.LOADING) {
            scope.launch {
                val items: List<InspectionItem> = state.value.itemsList
                // The button stays disabled through the upload; only a failure other than HTTP 103
                // enables it again.
                this@InspectionPresenter.updateSendButton(false)

                val photoItems = ( items as Iterable<*> ).filterIsInstance<PhotoItem>()

                // Only non-null paths are sent, so fewer than six are uploaded if sending starts
                // before every slot has a photo.
                val photoUrls = ArrayList<String>()
                for (photo in photoItems) {
                    photo.photoUrl?.let { photoUrls.add(it) }
                }

                withContext(Dispatchers.IO) {
                    this@InspectionPresenter.uploadPhotos(photoUrls)
                }
            }
            return
        }

        if (action is ButtonClickEvent) {
            // Photo position passed on to the camera screen
            val position = when (action.itemType) {
                PhotoSlot.BUTTON_SEND_PHOTO -> return
                // These numbers must match the mapping in onPhotoTaken, which turns the byte back
                // into a slot.
                PhotoSlot.FRONT -> 0
                PhotoSlot.BACK -> 2
                PhotoSlot.LEFT -> 1
                PhotoSlot.RIGHT -> 3
                PhotoSlot.INNER_FRONT -> 4
                PhotoSlot.INNER_BACK -> 5
            }

            // The router's component must also be a CameraPhotoBuilder, and its presenter must be
            // a CameraPhotoCallback; that presenter receives onPhotoTaken from the camera.
            val inspectionRouter = router as InspectionRouter
            val component = inspectionRouter.component
            val builder = component as CameraPhotoParentComponent
            val callback = component.presenter as CameraPhotoCallback
            val camera = builder.cameraPhotoBuilder()
                .photoType(position.toByte())
                .callback(callback)
                .buildCamera()
            val childRouter = CameraPhotoRouter(camera)
            val cameraPresenter = camera.presenter as CameraHolder
            cameraPresenter.router = childRouter
            Navigation.push(childRouter, true)
        }
    }
}
