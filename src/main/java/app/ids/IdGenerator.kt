/*
 * A process-wide counter seeded from the wall clock when the companion is first loaded.
 */
package app.ids

import java.util.concurrent.atomic.AtomicLong

/**
 * Ids for chat messages written on this device, so that the server's reply can be matched to the
 * message. They count up from the time the generator was first used, so ids stay distinct across
 * restarts of the app.
 */
class IdGenerator private constructor() {
    private val lastId = AtomicLong(System.currentTimeMillis())

    /**
     * incrementAndGet keeps ids unique across threads. The first id is the seed time plus one: a
     * seed of 1000 gives 1001, then 1002.
     */
    fun nextId(): Long = lastId.incrementAndGet()

    companion object {
        @JvmStatic
        val instance = IdGenerator()
    }
}
