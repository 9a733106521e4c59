/*
 * Withdrawal event carrying a text message to show the user.
 */
package app.withdrawal

class ShowMessage(val text: String) : WithdrawalEvent()
