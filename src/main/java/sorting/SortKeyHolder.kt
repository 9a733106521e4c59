/*
 * Only a read-only string is required; nothing here fixes its format.
 */
package sorting

/**
 * An item that SortComparator (kind 4) orders by its key.
 */
interface SortKeyHolder {
    val key: String
}
