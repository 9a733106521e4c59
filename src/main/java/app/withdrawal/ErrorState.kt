package app.withdrawal

import app.screen.ScreenState

/**
 * The withdrawal data could not be loaded.
 */
object ErrorState : ScreenState()
