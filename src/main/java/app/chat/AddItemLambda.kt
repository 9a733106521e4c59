/*
 * Adds the item id to the owner's subscribed ids, then emits that same collection on the owner's
 * message channel.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

class AddItemLambda(
    val owner: ChatInteractor,
    val itemId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.subscribedIds.add(itemId)
        val ids = owner.subscribedIds
        owner.messageChannel.emit(ids)
    }
}
