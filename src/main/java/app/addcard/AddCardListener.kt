package app.addcard

import app.common.RibInteractor

/**
 * Marker for the add-card interactor, as WithdrawalListener is for the withdrawal screen.
 */
interface AddCardListener : RibInteractor
