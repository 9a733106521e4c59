/*
 * Toggles the expanded payment details of one operation in the owner's list. An open item is
 * collapsed, and an item with details already loaded is reopened. Otherwise the details are
 * fetched on the IO dispatcher and stored with the item opened. Every change goes through
 * owner.updateOperationAt with the index found at the start.
 */
package transactions.payments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsRouter

internal class ApplyPaymentDetails(
    private val owner: TransactionsInteractor,
    private val operationId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        val items = owner.operations
        // An id that is not in the list gives -1 here, and reading items[-1] below then throws, so
        // the catch ends the call.
        val idx = items.indexOfFirst { it.operationId == operationId }
        if (operationId <= -1L) return
        val item = try { items[idx] } catch (e: IndexOutOfBoundsException) { return }

        // Если операция уже обрабатывается (details раскрыты) — скрыть детали
        if (item.isProcessing) {
            owner.updateOperationAt(
                item.copy(
                    isProcessing = false
                ),
                idx
            )
            return
        }
        // Детали уже загружены — просто раскрыть
        if (item.paymentType != null) {
            owner.updateOperationAt(
                item.copy(
                    isProcessing = true
                ),
                idx
            )
            return
        }

        // A failed request is logged, reported through the router and turned into null, so the
        // elvis returns without changing the item.
        val details = withContext(Dispatchers.IO) {
            try {
                owner.moneyApi.getPaymentDetails(operationId)
            } catch (e: Exception) {
                e.printStackTrace()
                (owner.router as TransactionsRouter).showLoadError()
                null
            }
        } ?: return

        // The index was taken before the network call, so it may point elsewhere if the list
        // changed meanwhile.
        owner.updateOperationAt(
            item.copy(
                paymentType = details.operationPaymentTypeName,
                submission = details.operationPaymentSubmission,
                comment = details.operationPaymentComment,
                isProcessing = true
            ),
            idx
        )
    }
}
