package app.withdrawal

/**
 * The add-card button, always the last row.
 */
object AddCardItem : ButtonItem()
