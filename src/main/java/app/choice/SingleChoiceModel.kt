package app.choice

/** The single-choice dialog's model, as the settings callbacks name it. */
typealias SingleChoiceModel = ChoiceArgs
