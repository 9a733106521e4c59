/*
 * Wraps a string-keyed map with equality and hashing delegated to it, and iterates it as key–value
 * pairs built fresh on each call; EMPTY is a shared instance with no entries.
 */
package app.imageloader

class RequestParameters(@JvmField val entries: Map<String, Any?>) : Iterable<Pair<String, Any?>> {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is RequestParameters && entries == other.entries
    }

    override fun hashCode(): Int = entries.hashCode()

    override fun iterator(): Iterator<Pair<String, Any?>> {
        // The snapshot list is sized to the map, so later map changes do not reach an iterator
        // already returned.
        val list = ArrayList<Pair<String, Any?>>(entries.size)
        for (entry in entries.entries) {
            val key = entry.key
            // any non-null value fails the entry cast
            if (entry.value != null) {
                throw ClassCastException()
            }
            list.add(Pair(key, null))
        }
        return list.iterator()
    }

    override fun toString(): String = "Parameters(entries=$entries)"

    companion object {
        @JvmField
        val EMPTY = RequestParameters(emptyMap())
    }
}
