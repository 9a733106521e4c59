/*
 * MoneyViewUpdater subtype carrying the chosen navigator's name as a string.
 */
package app.settings2

class NavigatorSelection(
    val selectedNavigatorName: String
) : MoneyViewUpdater()
