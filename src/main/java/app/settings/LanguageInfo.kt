package app.settings

/** A language of the language choice: its row (code) and its locale code (message). */
typealias LanguageInfo = ErrorInfo
