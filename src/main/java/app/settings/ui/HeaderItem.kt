/*
 * A settings-list header row that holds only a title. It equals another HeaderItem with the same
 * title and hashes by the title alone, so equals and hashCode stay consistent.
 */
package app.settings.ui

class HeaderItem(val title: String) : IndexedBase(TYPE_HEADER) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderItem) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "Header(title=$title)"
    }
}
