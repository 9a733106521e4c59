package app.withdrawal

/**
 * A row under "where to withdraw": a saved card or the add-card button.
 */
sealed class ButtonItem
