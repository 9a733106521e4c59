package app.driver

import app.addcard.AddCardPresenter
import withdrawal.ui.WithdrawalPresenter

internal class FunctionReferenceAdapter(
    private val receiver: Any,
    private val id: Int
) : Function0<Unit> {
    override fun invoke() {
        // Id 0 expects a HomeInteractor, 1 and 2 a WithdrawalPresenter, anything else an
        // AddCardPresenter; a mismatched receiver throws ClassCastException.
        when (id) {
            0 -> (receiver as HomeInteractor).onShiftClick()
            1 -> (receiver as WithdrawalPresenter).resetState()
            2 -> (receiver as WithdrawalPresenter).resetState()
            else -> (receiver as AddCardPresenter).reset()
        }
    }
}
