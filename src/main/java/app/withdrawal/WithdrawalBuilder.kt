/*
 * Declares the one call through which a ProvidingFactory is obtained for the withdrawal history
 * screen.
 */
package app.withdrawal

import app.wiring.ProvidingFactory

/**
 * The withdrawal history screen's builder that the session money component hands out
 * (HandlerFactory.createBinding): each call makes a new component.
 */
interface WithdrawalBuilder {
    fun createBinding(): ProvidingFactory
}
