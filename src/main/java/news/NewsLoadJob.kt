/*
 * Coroutine body for the news screen's first load, handed off to a TicketListLoader over the given
 * repository.
 */
package news

import app.prinono.list.TicketListLoader
import app.prinono.list.TicketRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started by Home when the news screen opens: loads the stored news into the screen's list.
 */
class NewsLoadJob(private val repository: TicketRepository, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each run builds a fresh loader over the same repository.
        TicketListLoader(repository).load()
    }
}
