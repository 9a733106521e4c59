/*
 * A single call with no inputs returns the screen's PresenterProvider.
 */
package app.addcard

import app.common.PresenterProvider

/**
 * Builds the add-card screen's component under the withdrawal component.
 */
interface AddCardBuilder {
    fun build(): PresenterProvider
}
