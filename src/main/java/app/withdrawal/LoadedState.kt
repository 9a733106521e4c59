/*
 * Screen state for the loaded withdrawal form, holding the entered amount, balance, limits,
 * commission, the list of button items and a success flag. Its toString labels the state Loaded
 * and prints every field.
 */
package app.withdrawal

import app.screen.ScreenState

/**
 * Amounts are kept as display strings, already formatted for the screen.
 */
data class LoadedState(
        val withdrawalInput: String,
        val balance: String,
        val minimalWithdrawal: String,
        val minimalCommission: String,
        val commissionPercent: String,
        val buttons: List<ButtonItem>,
        val isSuccess: Boolean
) : ScreenState() {
    override fun toString() = "Loaded(withdrawalInput=$withdrawalInput, balance=$balance, " +
            "minimalWithdrawal=$minimalWithdrawal, minimalCommission=$minimalCommission, " +
            "commissionPercent=$commissionPercent, buttons=$buttons, isSuccess=$isSuccess)"
}
