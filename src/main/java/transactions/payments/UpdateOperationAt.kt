/*
 * Replaces the operation at a given index and emits that index on indexFlow, but only if the slot
 * still holds the same operation id. A stale or out-of-range index is ignored.
 */
package transactions.payments

import app.transactions.filter.OperationItem
import kotlinx.coroutines.CoroutineScope

internal class UpdateOperationAt(
    private val owner: TransactionsInteractor,
    private val index: Int,
    private val operation: OperationItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        val current = try {
            owner.operations[index]
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            null
        } ?: return
        if (current.operationId != operation.operationId) return
        owner.operations[index] = operation
        owner.indexFlow.emit(index)
    }
}
