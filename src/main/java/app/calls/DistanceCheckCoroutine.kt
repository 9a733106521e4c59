/*
 * Runs on each tick of the distance ticker and rebuilds the client entry when its enabled state no
 * longer matches the current radius check, then republishes the list through callFlow.
 */
package app.calls

import app.flags.PositiveFlag

/**
 * Rebuilds the client call entry when the driver moves across the call radius.
 */
class DistanceCheckCoroutine(
    val presenter: CallsPresenter
) :
    suspend (Long) -> Unit {

    override suspend fun invoke(
        tick: Long
    ) {
        val order =
            presenter.currentOrder.get()
                ?: return

        val entries =
            presenter.callEntries
                ?: return

        val flag =
            entries.filterIsInstance<PositiveFlag>().firstOrNull()
                ?: return

        if (flag.enabled != presenter.isInRadius(order)) {
            val callInfo = presenter.buildCallInfo() ?: return
            // Index 0 holds the client entry because LoadContactsCoroutine inserts it in front of
            // the dispatcher entry.
            presenter.callEntries?.set(0, callInfo)
            presenter.callFlow.emit(
                presenter.callEntries
            )
        }
    }
}
