/*
 * Returns the database's news unchanged; a null result reaches the caller as null.
 */
package app.prinono.list

import news.News

/** Reads the stored news from the local database (called on the IO dispatcher). */
class TicketFetcher(private val repository: TicketRepository) {
    fun fetch(): List<News>? = repository.db.news
}
