/*
 * Acts as a location callback whose kind decides what happens to each fix. Kinds 0 and 2 announce
 * a provider connection, 1 and 3 go to processLocation, and any other kind launches a
 * LocationUpdateCoroutine on the IO dispatcher.
 */
package app.location

import android.location.Location
import app.location2.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationProviderConnected

class LocationUpdateHandler(
        private val owner: LastLocationProvider,
        private val kind: Int,
) : (Location?) -> Unit {

    override fun invoke(p1: Location?) {
        when (kind) {
            0, 2 -> {
                owner.bus.post(BusLocationProviderConnected(p1))

                p1?.coordinates()

                // invoke is not a suspend function, so it can only use the non-suspending tryEmit.
                owner.stateFlow.tryEmit(Category())
            }
            1, 3 -> {
                owner.processLocation(p1)
            }
            else -> {
                p1?.let {
                    owner.scope.launch(Dispatchers.IO) {
                        LocationUpdateCoroutine(it, owner, null).invokeSuspend(Unit)
                    }
                }
            }
        }
    }
}
