/*
 * MoneyViewUpdater subtype carrying the chosen language's name as a string.
 */
package app.settings2

class LanguageSelection(
    val selectedLanguageName: String
) : MoneyViewUpdater()
