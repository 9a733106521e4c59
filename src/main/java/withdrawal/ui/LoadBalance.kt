/*
 * Wraps the presenter's balance fetch as a suspend function value, so it can be launched as a
 * coroutine body.
 */
package withdrawal.ui

import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.WalletBalance

/**
 * The balance request of LoadWithdrawalData, run in parallel with LoadCards.
 */
class LoadBalance(
    private val viewModel: WithdrawalViewModel,
) : suspend (CoroutineScope) -> WalletBalance {

    /**
     * Ignores the scope and suspends inside fetchBalance until it returns.
     */
    override suspend fun invoke(scope: CoroutineScope): WalletBalance = viewModel.fetchBalance()
}
