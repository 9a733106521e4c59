package app.inputfield

import android.text.InputFilter
import android.text.InputType

/**
 * The edit dialog's settings by name: the title, the starting text, the input type and filters, and
 * the listener that gets the entered text on OK (the dialog closes when it returns true). Every
 * text is accepted while typing, so no error text is shown.
 */
fun InputConfig(
    title: String,
    value: String?,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    filters: Array<InputFilter>? = null,
    listener: Validator,
): InputConfig = InputConfig(
    title,
    inputType,
    value,
    null,
    Validator { true },
    null,
    { text: Any? -> listener.validate(text as String?) },
    null,
    filters,
    null,
    null,
)
