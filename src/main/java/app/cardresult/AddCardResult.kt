/*
 * Names the three ways the add-card screen can end.
 */
package app.cardresult

/**
 * How the add-card screen ended (CallbackDispatcher, kind 6): SUCCESS and FAILURE show a dialog,
 * CANCEL closes the screen.
 */
enum class AddCardResult {
    SUCCESS,
    FAILURE,
    CANCEL,
}
