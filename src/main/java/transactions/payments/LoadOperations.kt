/*
 * Loads the next page of operations for the current filter and appends it to the owner's list. The
 * request runs on the IO dispatcher, and each result becomes a display OperationItem with a
 * formatted sum and date. The list change and a signal on operationsFlow then happen together on
 * the main dispatcher.
 */
package transactions.payments

import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import app.transactions.filter.OperationItem
import app.transactions.filter.TransactionFilter
import kotlinx.coroutines.CoroutineScope
import app.ui.util.PriceFormatter
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsRouter

internal class LoadOperations(
    private val owner: TransactionsInteractor,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        val type = when (owner.filter.value) {
            TransactionFilter.ALL -> 1
            TransactionFilter.REPLENISHMENTS -> 2
            TransactionFilter.WITHDRAWALS -> 3
        }
        val page = withContext(Dispatchers.IO) {
            try {
                // Paging uses a cursor: the id of the last loaded item marks where the next page
                // of 15 starts, and an empty list sends null.
                val lastId = owner.operations.lastOrNull()?.operationId
                owner.moneyApi.getPayments(type, 15, lastId).operations
            } catch (e: Exception) {
                e.printStackTrace()
                (owner.router as TransactionsRouter).showLoadError()
                null
            }
        } ?: return
        val items = page.map {
            // Only positive costs get a leading plus, while zero and negative amounts are
            // formatted as they come.
            val formatted = if (it.operationCost > BigDecimal.ZERO) "+${PriceFormatter.formatPrice("₽", it.operationCost)}" else PriceFormatter.formatPrice("₽", it.operationCost)
            // Strips a leading zero from the day, so 05 Mar 14:30 becomes 5 Mar 14:30.
            val date = LocalDateTime.parse(it.dateTime).toString("dd MMM HH:mm").removePrefix("0")
            OperationItem(
                operationId = it.operationId,
                sum = formatted,
                date = date,
                paymentType = null,
                submission = null,
                comment = null,
                isProcessing = false
            )
        }
        withContext(Dispatchers.Main) {
            owner.operations.addAll(items)
            owner.operationsFlow.emit(Any())
        }
    }
}
