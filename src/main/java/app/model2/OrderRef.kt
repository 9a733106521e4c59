package app.model2

/**
 * One row of the hitchhike address search: the address id, its name and the name of the place
 * it belongs to (empty when none).
 */
class OrderRef(val id: Long, val title: String, val subtitle: String)
