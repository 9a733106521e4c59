package app.selection

/** A list of choices; a click on a row passes the row's value to [onItemClick]. */
class SelectionAdapter(val onItemClick: (String) -> Unit)
