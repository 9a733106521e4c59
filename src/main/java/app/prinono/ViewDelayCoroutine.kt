/*
 * Waits 200 ms, then shows the keyboard for the address screen's search input.
 */
package app.prinono

import app.ui.util.showKeyboard
import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.ribs.hitchhikeaddresses.PrinonoAddressesView

class ViewDelayCoroutine(private val view: PrinonoAddressesView) {

    suspend fun execute() {
        delay(200)
        view.binding.searchInput.showKeyboard()
    }
}
