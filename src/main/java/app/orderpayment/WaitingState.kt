package app.orderpayment

/**
 * What the waiting-for-payment (LantaZa) screen shows: a plain WaitingState while the bank
 * confirms the payment, TimeLeft while the payment deadline counts down.
 */
open class WaitingState
