/*
 * Names the three ticket types as enum constants, with ordinals 0 to 2.
 */
package app.tags

/** The ticket types a row of the ticket tags screen toggles. */
enum class ClickType {
    PASSENGER,
    CARGO,
    PACKAGE
}
