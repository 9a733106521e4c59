package app.textitemsmodel

/** One row of a text list. */
class TextItem(val value: String)
