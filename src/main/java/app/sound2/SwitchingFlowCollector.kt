package app.sound2

import app.view.bindings.ValidateAddressListener
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs the owner's refresh on every value of a time-tick flow. kind only tells the call sites
 * apart (2 for QuanetroInteractor, 3 for QuanetroHiveInteractor); each kind refreshes the same way.
 */
class SwitchingFlowCollector(
    val owner: ValidateAddressListener,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        owner.invoke()
    }
}
