/*
 * Rebuilds the calls screen's entries on each refreshCall and publishes them. It installs a fresh
 * list, adds the dispatcher entry and stops any previous distance ticker. When an order exists and
 * calls are allowed, it then inserts the client entry at the front and may start a new ticker.
 * Finally it emits the list to callFlow.
 */
package app.calls

import kotlinx.coroutines.CoroutineScope as TaskScope
import app.flags.NamedFlag
import app.flags.NegativeFlag
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.util.DateUtils

class LoadContactsCoroutine(
    val presenter: CallsPresenter
) :
    suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val entries =
            ArrayList<NamedFlag>()

        // The new list is assigned before it is filled, so from this point the ticker and the
        // click handler read this list.
        presenter.callEntries = entries
        val config =
            presenter.configProvider

        presenter.callEntries?.add(
            NegativeFlag(
                config.getDispatcherCallSetting(),
                presenter.hasDriverSession()
            )
        )
        presenter.callJob?.cancel(null)
        presenter.callJob = null

        if (
            presenter.orderId != null &&
            presenter.isCallAllowed()
        ) {
            val callInfo =
                presenter.buildCallInfo()

            if (callInfo != null) {
                presenter.callEntries?.add(0, callInfo)
            }

            if (
                config.getBoolean(
                    "config.name.radius_for_call_enabled"
                )
            ) {
                val order =
                    presenter.currentOrder
                        .get()

                val tariffType =
                    order?.tariffType

                // only these tariff types recheck the distance while the screen is open
                presenter.callJob =
                    if (
                        tariffType != 2 &&
                        tariffType != 3
                    ) {
                        null
                    } else {
                        // Each value of DateUtils.zeroTime runs DistanceCheckCoroutine in the
                        // presenter scope until the next refresh cancels the job.
                        DateUtils.zeroTime.onEach(
                                DistanceCheckCoroutine(
                                    presenter
                                )
                        ).launchIn(
                            presenter.getScope()
                        )
                    }
            }
        }

        presenter.callFlow.emit(
            presenter.callEntries
        )
    }
}
