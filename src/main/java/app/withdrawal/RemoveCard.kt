/*
 * Withdrawal event asking to remove the card with this id.
 */
package app.withdrawal

class RemoveCard(val id: String) : WithdrawalEvent()
