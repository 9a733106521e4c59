/*
 * Both callbacks ignore the text they are given and return Unit.
 */
package app.inputfield

/**
 * Default text-change callbacks of an input field: both do nothing.
 */
object InputDefaults {
    val defaultBeforeChanged: (String) -> Unit = {}
    val defaultAfterChanged: (String) -> Unit = {}
}
