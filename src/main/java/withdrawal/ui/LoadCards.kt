/*
 * Wraps the presenter's cards fetch as a suspend function value for use as a coroutine body.
 */
package withdrawal.ui

import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.Cards

/**
 * The saved cards and withdrawal limits request of LoadWithdrawalData.
 */
class LoadCards(
    private val viewModel: WithdrawalViewModel,
) : suspend (CoroutineScope) -> Cards {

    /**
     * Ignores the scope and returns fetchCards' result.
     */
    override suspend fun invoke(scope: CoroutineScope): Cards = viewModel.fetchCards()
}
