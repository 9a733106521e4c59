package app.textitems

/** A list of text rows; a click on a row passes the row's value to [onItemClick]. */
class TextItemsAdapter(val onItemClick: (String) -> Unit)
