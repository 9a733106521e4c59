/*
 * Immutable address record with a numeric id, required address text, and optional title and
 * comment.
 */
package app.address2

class AddressEntry(val id: Long, val title: String?, val address: String, val comment: String?)
