package app.driver

import app.addcard.AddCardPresenter
import withdrawal.ui.WithdrawalPresenter

internal class FunctionReferenceAdapter(
    private val receiver: Any,
    private val id: Int
) : Function0<Unit> {
    /**
     * The form the compiler gives a bound method reference (arity, receiver, owner class, name,
     * signature, flags); only the receiver and the id are kept.
     */
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, id: Int) :
        this(receiver, id)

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
