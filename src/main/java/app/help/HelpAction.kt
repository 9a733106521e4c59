package app.help

/**
 * Opens the help of the withdrawal screens.
 */
object HelpAction
