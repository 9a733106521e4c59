/*
 * Two-method contract: a check made before dismissing, and a release of held resources.
 */
package app.chooseaddress.router

/**
 * A back handler on top of Dismissible: whether dismissing is allowed now, and the release of
 * what it holds.
 */
interface BackIconContent {
    fun canDismiss(): Boolean

    fun shutdown()
}
