/*
 * Runs one address lookup near the model's source point and maps each result to an OrderRef, using
 * an empty parent name when none is given. It then updates the model's items on the main thread
 * and emits a change event. A null parentId starts a new search that replaces the list, and a
 * non-null one appends a page.
 */
package app.prinono

import app.model2.OrderRef
import app.prinono.AddressesComponent as QuanetroViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

internal class AddressSearchCoroutine(private val pattern: String?, private val parentId: Int?, private val model: QuanetroViewModel) {
    suspend fun execute() {
        // A null pattern does nothing.
        val pattern = pattern ?: return
        if (parentId == null) {
            // New searches wait first, 1000 ms for two characters and 500 ms otherwise. The text
            // watcher cancels the previous job on each keystroke, so this delay works as a
            // debounce.
            delay(if (pattern.length == 2) 1000 else 500)
        }
        try {
            var items: MutableList<OrderRef> = model.api.getAddresses(pattern, parentId, latitude = model.source.latitude, longitude = model.source.longitude)
                    .map { OrderRef(it.id, it.name, it.parentName ?: "") }
                    .toMutableList()
            withContext(Dispatchers.Main) {
                if (parentId == null) {
                    model.items.clear()
                } else if (items.isEmpty()) {
                    // an empty follow-up page means there is nothing more to load
                    model.loading = true
                }
                model.items.addAll(items)
            }
            model.events.emit(Any())
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: HttpException) {
            e.printStackTrace()
        }
    }

}
