package app.selectionmodel

/** One choice of a selection list. */
class SelectionItem(val value: String)
