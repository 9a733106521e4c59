/*
 * Wraps an optional Source and its settings as a Snapshot. source() and close() share one lock, so
 * once close() has run, source() fails rather than handing out the closed Source.
 */
package app.session

import checks.Preconditions
import io.Source
import util.Closeables

class CacheSession(
    cache: Source?,
    settings: Preconditions
) : Snapshot() {

    private val settings: Preconditions
    private val cache: Source?

    var closed: Boolean = false
        private set

    init {
        this.settings = settings
        this.cache = cache
    }

    override fun metadata(): Preconditions {
        return settings
    }

    @Synchronized
    override fun source(): Source {
        check(!closed) { "closed" }
        // A session built with a null cache fails here with NullPointerException, even while it is
        // still open.
        return cache ?: throw NullPointerException()
    }

    @Synchronized
    override fun close() {
        closed = true
        val cache = this.cache
        if (cache != null) {
            Closeables.close(cache)
        }
    }
}
