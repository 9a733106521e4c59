package app.withdrawal

import app.screen.ScreenState

/**
 * The withdrawal data is being loaded.
 */
object LoadStatus : ScreenState()
