/*
 * Keeps the car options list and reacts to two bus events. A get event fills the list through
 * fetchCarOptions. A set event either updates the pending option through findOptionIndex or clears
 * it. Changes are announced on optionsFlow when the list changes and on selectedFlow with an id,
 * or null after a failure.
 */
package caroptions

import app.common.RibInteractor
import com.squareup.otto.Subscribe
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsGet
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsSet
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class CarOptionsViewModel(val bus: HiveBus) : app.presenter.BasePresenter(), RibInteractor {
    @JvmField
    val options: CopyOnWriteArrayList<app.option.Option2> = CopyOnWriteArrayList()
    @JvmField
    val optionsFlow = kotlinx.coroutines.flow.MutableSharedFlow<Any>()
    /**
     * The buffer of one lets the non-suspending tryEmit in onBusCarOptionsSet succeed even while a
     * collector is busy.
     */
    @JvmField
    val selectedFlow = kotlinx.coroutines.flow.MutableSharedFlow<Long?>(extraBufferCapacity = 1)
    /**
     * Pending option that waits for a BusCarOptionsSet result.
     */
    var selectedOption: app.option.Option2? = null
    override fun onDetach() = bus.unregister(this).also { super.onDetach() }

    @Subscribe
    fun onBusCarOptionsGet(event: BusCarOptionsGet) {
        presenterScope().launch { fetchCarOptions(event, this@CarOptionsViewModel) }
    }

    @Subscribe
    fun onBusCarOptionsSet(event: BusCarOptionsSet) {
        // The elvis branch runs only when nothing is pending or the event reports failure.
        // Otherwise launch returns a Job, which is never null.
        selectedOption?.takeIf { event.isSuccess }?.let { presenterScope().launch { findOptionIndex(this@CarOptionsViewModel, it) } } ?: selectedFlow.tryEmit(null).also { selectedOption = null }
    }
}
