/*
 * A MenuItem2 that only carries a WalletAction, exposed as type.
 */
package app.menu

class ScreenTypeEvent(
    val type: WalletAction
) : MenuItem2()
