/*
 * Adapts the presenter's dispatchAction into a two-argument function value, passing each action
 * type and selection action through unchanged.
 */
package app.obnobex

import app.tickets.SelectionAction

class ActionDispatcher(
    private val presenter: ObnoBexPresenter,
    val kind: Int
) : (Byte, SelectionAction) -> Unit {
    override fun invoke(
        actionType: Byte,
        action: SelectionAction
    ) = when (kind) {
        0 -> {
            presenter.dispatchAction(actionType, action)
        }
        else -> {
            presenter.dispatchAction(actionType, action)
        }
    }
}
