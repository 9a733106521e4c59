/*
 * Holds the current screen state of the withdrawal screen.
 */
package app.withdrawal

import app.screen.ScreenState

data class WithdrawalState(
        val screenState: ScreenState,
)
