/*
 * Turns raw amount-field text into a decimal string with a dot separator and at most two fraction
 * digits, checks it against the upper bound in amounts, and writes both into a new LoadedState. It
 * reads the screen state once, returns unless it is loaded, and copies every other loaded field
 * unchanged.
 */
package withdrawal.ui

import app.withdrawal.LoadedState
import app.withdrawal.WithdrawalState
import java.math.BigDecimal

suspend fun WithdrawalPresenter.amountFieldUpdater(text: String) {
    var validEntry = ""
    var isFirstDot = true
    val currentState = _state.value.screenState
    if (currentState !is LoadedState)
        return
    // Keeps digits and a single decimal separator, stopping after two fraction digits
    text.run {
        forEach {
            when {
                it.isDigit() || it == ',' || it == '.' -> {
                    // Example: "1,2.345" builds "1.23". At the next digit, index length-3 holds
                    // the dot, so return@run ends the scan and later characters are dropped.
                    if (validEntry.getOrNull(validEntry.length - 3) == '.')
                        return@run

                    val sanitizedValue = if (it == ',')
                        '.'
                    else
                        it

                    when (sanitizedValue) {
                        '.' -> {
                            if (isFirstDot) {
                                validEntry += sanitizedValue
                                isFirstDot = false
                            }
                        }

                        else -> validEntry += sanitizedValue
                    }
                }
            }
        }
    }
    // Only one leading dot is removed, so ".5" becomes "5" and "." becomes empty.
    val finalValue = if (validEntry.getOrNull(0) == '.') {
        validEntry.substring(1)
    } else {
        validEntry
    }

    // Empty or dot-ending input is marked incorrect before any BigDecimal is built, so BigDecimal
    // never sees an unparsable string.
    val isAmountCorrect = if (finalValue.isEmpty())
        false
    else if (finalValue.last() == '.')
        false
    else
        BigDecimal(finalValue) <= amounts.get().first

    _state.value = WithdrawalState(
        screenState = LoadedState(
            withdrawalInput = finalValue,
            balance = currentState.balance,
            minimalWithdrawal = currentState.minimalWithdrawal,
            minimalCommission = currentState.minimalCommission,
            commissionPercent = currentState.commissionPercent,
            buttons = currentState.buttons,
            isSuccess = isAmountCorrect
        )
    )
}
