/*
 * Withdrawal event that selects the card identified by this id.
 */
package app.withdrawal

class SelectCard(val id: String) : WithdrawalEvent()
