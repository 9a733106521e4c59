package app.camera

import android.app.Dialog
import android.view.View
import android.widget.Toast
import androidx.camera.core.ImageCapture
import app.chooseaddress.ChooseAddressBuilder
import app.chooseaddress.router.ChooseAddressRouterFactory
import java.util.concurrent.Executor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderChat
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoView
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListView
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroView
import ru.aldera.hivetaxidriverapp.ribs.registration.RegNumKeyboardController
import ui.addresslist.EditAddressAdapter

/**
 * Shared click listener; kind selects what a click on the view does with target.
 */
class ViewClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The camera's shutter: the capture goes to a new file in the photo folder, and
            // PhotoSaveCallback takes it from there.
            0 -> {
                val cameraView = target as CameraPhotoView
                val holder = cameraView.viewModel as CameraHolder
                val dir = holder.storage.dir() ?: return
                val file = PhotoStorage.newFile(dir, ".jpg")
                cameraView.imageCapture?.takePicture(
                    ImageCapture.OutputFileOptions.Builder(file).build(),
                    holder.cameraExecutorLazy.value as Executor,
                    PhotoSaveCallback(file, cameraView)
                )
            }
            // The connection state icon tells what is missing: state 0 is GPS, any other the
            // network.
            2 -> {
                val stateView = target as ConnectionStateView
                val message = if (stateView.state.toInt() == 0) R.string.message_gps_not_available else R.string.message_network_not_available
                Toast.makeText(stateView.context, message, Toast.LENGTH_SHORT).show()
            }
            // Cancel of the navigator choice dialog.
            5 -> (target as Dialog).dismiss()
            // The list's add button opens the address picker; the picked address comes back to the
            // list presenter.
            6 -> {
                val presenter = (target as EditAddressAdapter).view.viewModel
                val router = ChooseAddressRouterFactory().buildRouter(
                    presenter.requireRouter().component as ChooseAddressBuilder,
                    chooseAddressSuccessCallback = presenter
                )
                Navigation.push(router, true)
            }
            // The done button hands the edited route to the list's listener.
            7 -> {
                val presenter = (target as EditAddressListView).viewModel
                presenter.listener.submitOrder(presenter.addresses.value)
            }
            // The exit row closes the stop list.
            8 -> Navigation.removeRouter("StopListRouter")
            // The chat button asks the server for the order's chat once; the answer opens it.
            11 -> {
                val interactor = (target as QuanetroView).viewModel
                if (!interactor.chatShown) {
                    interactor.chatShown = true
                    WSOrderChat.request(interactor.orderId)
                }
            }
            14 -> (target as RegNumKeyboardController).closeKeyboard(view)
        }
    }
}
