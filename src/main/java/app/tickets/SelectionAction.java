/*
 * Enum of two actions, SELECT and CLEAR, with no extra state.
 */
package app.tickets;

public enum SelectionAction {
    SELECT,
    CLEAR
    ;
}
