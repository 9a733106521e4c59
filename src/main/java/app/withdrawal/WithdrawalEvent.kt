/*
 * A set of four stateless events, each a singleton object, so handlers can compare an event by
 * identity.
 */
package app.withdrawal

/**
 * What the withdrawal screen asks its presenter for (see CallbackDispatcher, kind 5).
 */
abstract class WithdrawalEvent {
    object Back : WithdrawalEvent()
    object History : WithdrawalEvent()
    object AddCard : WithdrawalEvent()
    object Reset : WithdrawalEvent()
}
