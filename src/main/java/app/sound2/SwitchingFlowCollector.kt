/*
 * Collects a flow and ignores every value it emits, so collecting only keeps the flow running;
 * owner and kind are held but never read here.
 */
package app.sound2

import app.view.bindings.ValidateAddressListener
import kotlinx.coroutines.flow.FlowCollector

/**
 * The taximeter interactors' collector of the time-tick flow. kind only tells the call sites apart
 * (2 for QuanetroInteractor, 3 for QuanetroHiveInteractor). A tick does not call owner.invoke():
 * that is the address check's pulse, which opens the finish screen.
 */
class SwitchingFlowCollector(
    val owner: ValidateAddressListener,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
    }
}
