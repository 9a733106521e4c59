package app.withdrawal

import app.screen.ScreenState

/**
 * Nothing is loaded; the state a failed load falls back to.
 */
object IdleStatus : ScreenState()
