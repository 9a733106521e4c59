package app.settings2

/** The settings list's rows, as the adapter names them. */
typealias SettingState = MoneyViewUpdater

/** The settings list's rows, as the interactor names them. */
typealias SettingsItem = MoneyViewUpdater

/** The text size row: the scale in percent, shown by the adapter as the font setting. */
typealias TextSizeState = CodeState
